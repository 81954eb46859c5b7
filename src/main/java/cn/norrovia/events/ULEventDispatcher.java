/*
 * Keeps one process-wide map from event type to a list of listeners, sorted by descending
 * priority. NorroViaManager registers into it and the game dispatches requests through it.
 */
package cn.norrovia.events;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs the listeners of an event's type, highest priority first (equal ones in the order they came). */
public class ULEventDispatcher {
    private static final ULEventDispatcher instance = new ULEventDispatcher();

    private final Map<String, List<Map.Entry<Integer, ULEvent.EventCallBack>>> listeners = new HashMap<>();

    public static ULEventDispatcher getInstance(){
        return instance;
    }

    public void addEventListener(String type, int priority, ULEvent.EventCallBack callBack){
        List<Map.Entry<Integer, ULEvent.EventCallBack>> list = listeners.computeIfAbsent(type, key -> new ArrayList<>());
        list.add(new AbstractMap.SimpleEntry<>(priority, callBack));
        // List.sort is stable, so equal priorities keep their add order. Adding priorities -1, 5
        // and 0 gives the order 5, 0, -1.
        list.sort(Map.Entry.<Integer, ULEvent.EventCallBack>comparingByKey().reversed());
    }

    public void removeAllEventListeners(){
        listeners.clear();
    }

    public void dispatchEvent(ULEvent event){
        List<Map.Entry<Integer, ULEvent.EventCallBack>> list = listeners.get(event.type);
        // A type with no listeners is ignored.
        if (list != null) {
            // Iterates a copy, so a listener may add listeners during dispatch; those run from the
            // next dispatch.
            for (Map.Entry<Integer, ULEvent.EventCallBack> listener : new ArrayList<>(list)) {
                listener.getValue().callEvent(event);
            }
        }
    }
}
