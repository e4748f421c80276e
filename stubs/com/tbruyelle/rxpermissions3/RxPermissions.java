// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): asks through the activity's result registry and emits the answer.
package com.tbruyelle.rxpermissions3;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final ComponentActivity activity;

    public RxPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register("RxPermissions",
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        // Only granted is set, whereas RxPermissions' Permission also gives the
                        // names and whether a rationale should be shown.
                        emitter.onNext(new Permission(!result.isEmpty() && !result.containsValue(false)));
                        emitter.onComplete();
                    });
            launcher[0] = request;
            request.launch(permissions);
        });
    }
}
