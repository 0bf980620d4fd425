/*
 * A statistics event that has a fixed event type and a string-keyed attribute map, optionally
 * seeded from key/value entries.
 */
package com.selbevia.origo.statistics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BasicStatisticsEvent
        implements StatisticsEvent
{
    private final Map<String, Object> attributes = new HashMap<>();
    private final EventType eventType;

    public BasicStatisticsEvent(EventType opcode) {
        eventType = opcode;
    }

    /**
     * Entries are stored in order, so a later duplicate key overwrites an earlier one.
     */
    public BasicStatisticsEvent(EventType opcode, Map.Entry<String, Object>... params)
    {
        eventType = opcode;
        for (Map.Entry<String, Object> param : params) {
            attributes.put(param.getKey(), param.getValue());
        }
    }

    @Override
    public final EventType getEventType()
    {
        return eventType;
    }

    @Override
    public final Map<String, Object> getAttributes()
    {
        // Returns the internal map itself, so callers' changes alter this event.
        return attributes;
    }

    @Override
    public Map<String, Number> getNumericAttributes() {
        // Always empty, whatever attributes hold.
        return Collections.emptyMap();
    }
}
