// Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos): one picked image.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    /**
     * Only the uri is kept, whereas EasyPhotos' Photo also holds name, path, size and more.
     */
    public Uri uri;

    public Photo(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Uri.writeToParcel(dest, uri);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(Uri.CREATOR.createFromParcel(source));
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
