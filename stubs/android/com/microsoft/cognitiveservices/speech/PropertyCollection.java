// Stand-in for the Microsoft Speech SDK's PropertyCollection (native engine, can't load here): a result's properties by id.
package com.microsoft.cognitiveservices.speech;

import java.util.EnumMap;
import java.util.Map;

public class PropertyCollection {
    private final Map<PropertyId, String> values = new EnumMap<>(PropertyId.class);

    public String getProperty(PropertyId id) {
        String value = values.get(id);
        return value == null ? "" : value;
    }
}
