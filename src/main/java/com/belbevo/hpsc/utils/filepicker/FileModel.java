/*
 * Carries one file path through a Parcel so FilePickActivity can put it in a result Intent.
 * writeToParcel writes the single string, and CREATOR reads it back into a new FileModel.
 */
package com.belbevo.hpsc.utils.filepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The file FilePickActivity hands back under "selectedFile".
 */
public class FileModel implements Parcelable {
    private final String path;

    public FileModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<FileModel> CREATOR = new Creator<FileModel>() {
        @Override
        public FileModel createFromParcel(Parcel in) {
            // Reads exactly the one string that writeToParcel wrote. Any field added later must be
            // written and read in the same order.
            return new FileModel(in.readString());
        }

        @Override
        public FileModel[] newArray(int size) {
            return new FileModel[size];
        }
    };
}
