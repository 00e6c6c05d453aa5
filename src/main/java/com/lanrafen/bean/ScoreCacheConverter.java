/*
 * Converts a List<TextScoresCache> to a JSON string with Gson and back, so FrameDao can keep the
 * list in one TEXT column.
 */
package com.lanrafen.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ScoreCacheConverter implements PropertyConverter<List<TextScoresCache>, String> {

    @Override
    public List<TextScoresCache> convertToEntityProperty(String databaseValue) {
        // A null or zero-length value gives a new empty list.
        if (TextUtils.isEmpty(databaseValue)){
            return new ArrayList<>();
        }
        // The TypeToken keeps the generic element type, so Gson builds TextScoresCache elements.
        Type cacheType = new TypeToken<List<TextScoresCache>>(){}.getType();
        return new Gson().fromJson(databaseValue, cacheType);
    }

    @Override
    public String convertToDatabaseValue(List<TextScoresCache> entityProperty) {
        // An empty list gives null, not "[]". The argument must be non-null.
        if (entityProperty.isEmpty()){
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

}
