/*
 * Converts a list of frames to a JSON string for storage and back again with Gson, treating an
 * empty list and a missing column value as the same thing.
 */
package com.lanrafen.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FrameCacheConverter implements PropertyConverter<List<Frame>, String> {
    @Override
    public List<Frame> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the List<Frame> element type available at
            // runtime, so Gson builds Frame objects rather than generic maps.
            Type listType = new TypeToken<List<Frame>>() {

            }.getType();
            List<Frame> frames = new Gson().fromJson(databaseValue, listType);
            return frames;
        }
    }

    @Override
    public String convertToDatabaseValue(List<Frame> entityProperty) {
        // An empty list is stored as null, and the read side turns null back into a new empty
        // list.
        if (entityProperty.isEmpty()) {
            return null;
        } else {
            String listStr = new Gson().toJson(entityProperty);
            return listStr;
        }
    }
}
