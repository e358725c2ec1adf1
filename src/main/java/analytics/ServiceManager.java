/*
 * Keeps a registry of services created around one ServiceClient and keyed by name. createService
 * gives null for a reserved key. For "fiam" it builds a ConfigStore and registers a listener on
 * the client, and for "clx" it builds a DialogController. Any other key, or a key that already
 * maps to a non-null entry, also gives null. Each new service is stored in the concurrent map, and
 * the caller gets back a CallbackWrapper that points at this manager. The static instance field
 * holds one shared manager.
 */
package analytics;

import a2.a_2;

import app.camera.sizes.ConfigStore;

import app.measurement.CallbackWrapper;

import app.util.ListenerWrapper;

import app.util.ReservedNames;

import app.service.ServiceClient;

import app.ui.dialogs.DialogController;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager implements ViewDimens {
    
    public final ServiceClient client;
    
    public final ConcurrentHashMap services;

    public ServiceManager(ServiceClient appMeasurement) {
        super();
        // The client is passed to a_2.h before it is stored.
        a_2.h(appMeasurement);
        this.client = appMeasurement;
        this.services = new ConcurrentHashMap();
    }

    public final CallbackWrapper createService(CallbackWrapper dimensions, String key) {
        
        // Reserved names return null at once, and the map is neither read nor changed.
        if (!ReservedNames.names.contains(key)) {
            boolean emptyCheck = key.isEmpty();
            ConcurrentHashMap services = this.services;
            
            // Only one service is created per non-empty key.
            if (emptyCheck || !services.containsKey(key) || services.get(key) == null) {
                Object onda;
                ServiceClient appMeasurement = this.client;
                // The store's listener wraps the store itself with tag 0, and it is registered
                // with the client before the store's key set is created.
                if ("fiam".equals(key)) {
                    ConfigStore store = new ConfigStore();
                    onda = store;
                    store.values = dimensions;
                    store.entries = appMeasurement;
                    ListenerWrapper handlerV2 = new ListenerWrapper(0, onda);
                    store.lock = handlerV2;
                    
                    appMeasurement.registerListener(handlerV2);
                    store.keys = new HashSet();
                } else {
                    onda = "clx".equals(key) ? new DialogController(appMeasurement, dimensions) : null;
                }
                
                // A key other than "fiam" or "clx" leaves onda null, so nothing is stored and the
                // method falls through to return null.
                if (onda != null) {
                    services.put(key, onda);
                    // The wrapper holds this manager, the tag 2 and the key, so later calls can
                    // find the stored service again.
                    return new CallbackWrapper(this, 2, key);
                }
            }
        }
        return null;
    }

    public static volatile ServiceManager instance;
}
