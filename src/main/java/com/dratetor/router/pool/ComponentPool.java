package com.dratetor.router.pool;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.utils.NotFoundComponentException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The components by name. A mediator registers a name with its class name; the component is made
 * when first asked for, its fields are wired from other components, and it gets its params.
 */
public class ComponentPool {
    private static final ComponentPool instance = new ComponentPool();

    private final Map<String, String> classNames = new LinkedHashMap<>();
    private final Map<String, ServiceComponent> components = new LinkedHashMap<>();
    /** Per component: field name -> name of the component that fills it. */
    private final Map<String, Map<String, String>> wiring = new LinkedHashMap<>();

    public static ComponentPool getInstance() {
        return instance;
    }

    /** (Re)registers a component; an instance made before is dropped. */
    public synchronized void register(String name, String className) {
        classNames.put(name, className);
        components.remove(name);
    }

    /** The component's field is set to the named component when it is made. */
    public synchronized void autowire(String name, String field, String fromComponent) {
        wiring.computeIfAbsent(name, k -> new LinkedHashMap<>()).put(field, fromComponent);
    }

    public synchronized ServiceComponent getComponent(String name) {
        ServiceComponent component = components.get(name);
        if (component != null) {
            return component;
        }
        String className = classNames.get(name);
        if (className == null) {
            throw new NotFoundComponentException("component not registered: " + name);
        }
        try {
            component = (ServiceComponent) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new NotFoundComponentException("component not in this program: " + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        components.put(name, component);
        component.setComponentParams(ProxyPool.getInstance().getComponentParams(name));
        Map<String, String> fields = wiring.get(name);
        if (fields != null) {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                wire(component, entry.getKey(), entry.getValue());
            }
        }
        return component;
    }

    /** The first component that is of the given type (a protocol it implements). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(Class<T> type) {
        for (String name : new ArrayList<>(classNames.keySet())) {
            try {
                if (type.isAssignableFrom(Class.forName(classNames.get(name), false, getClass().getClassLoader()))) {
                    return (T) getComponent(name);
                }
            } catch (ClassNotFoundException e) {
                // not part of this program
            }
        }
        throw new NotFoundComponentException("no component is a " + type.getName());
    }

    /** Every component of the program by name, made if not yet. */
    public synchronized Map<String, ServiceComponent> getComponents() {
        Map<String, ServiceComponent> all = new LinkedHashMap<>();
        for (String name : new ArrayList<>(classNames.keySet())) {
            try {
                all.put(name, getComponent(name));
            } catch (NotFoundComponentException e) {
                // registered, not part of this program
            }
        }
        return all;
    }

    private void wire(ServiceComponent component, String fieldName, String fromComponent) {
        try {
            Object value = getComponent(fromComponent);
            Field field = component.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(component, value);
        } catch (NotFoundComponentException e) {
            Debugger.i("autowire ", fieldName, ": ", e.getMessage());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
