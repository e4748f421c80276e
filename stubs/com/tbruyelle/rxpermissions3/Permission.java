// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions3): whether the asked permissions were granted.
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
