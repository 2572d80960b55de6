// Replacement for ImagePicker (com.lwkandroid.imagepicker): how many images may be picked.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    SINGLE, MULTI, ONLY_CAMERA
}
