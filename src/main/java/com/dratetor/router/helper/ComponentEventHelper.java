/*
 * Sends a JSON game call to a registered component by reflection. eventHandler parses the event
 * name and params, merges the config params into the start-up calls and records the role on
 * enterGame. It then looks for a public method taking Params, String, Map or nothing, in that
 * order, and returns that method's result. Exceptions thrown inside the target are unwrapped, so
 * callers see the component's own failure.
 */
package com.dratetor.router.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.utils.Params;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Runs a game call: {"event":"&lt;public method&gt;","params":{...}} on the named component.
 */
public class ComponentEventHelper {
    public static Object eventHandler(String componentName, Object event) throws Exception {
        Debugger.i("eventHandler ", componentName, " ", String.valueOf(event));
        // String.valueOf lets event be either a String or any object whose toString gives the
        // call's JSON.
        JSONObject json = JSON.parseObject(String.valueOf(event));
        String name = json.getString("event");
        JSONObject paramsJson = json.getJSONObject("params");
        // paramsJson is null when the call carries no "params" object; the String branch below
        // then passes "".
        Params params = new Params(paramsJson);
        // E.g. the game sends appId 1 and the config holds appId 2: putAll runs last, so the
        // component gets appId 2.
        if ("initApplication".equals(name) || "init".equals(name)) {
            // the start-up's calls: the component's params from the config stand over the game's
            params.getMaps().putAll(ProxyPool.getInstance().getComponentParams(componentName).getMaps());
        }
        // The role is stored before the component runs, so that component can already read it from
        // ProxyPool during its own enterGame.
        if ("enterGame".equals(name)) {
            ProxyPool.getInstance().setRoleInfo(new RoleInfo(params));
        }
        ServiceComponent component = ComponentPool.getInstance().getComponent(componentName);
        Object result;
        try {
            // getMethod sees only public methods, inherited ones included; when a component
            // declares several forms of one name, the Params form wins.
            Method method = find(component, name, Params.class);
            if (method != null) {
                result = method.invoke(component, params);
            } else if ((method = find(component, name, String.class)) != null) {
                result = method.invoke(component, paramsJson == null ? "" : paramsJson.toJSONString());
            } else if ((method = find(component, name, Map.class)) != null) {
                // a request's entries that the component adds to: the entries go back
                method.invoke(component, params.getMaps());
                // The Map method's own return value is dropped; the caller gets the Params text
                // after the method has added its entries.
                result = params.toString();
            } else if ((method = find(component, name)) != null) {
                result = method.invoke(component);
            } else {
                // Reached when no public form of the name exists, e.g. when the game sends an
                // event name the component lacks.
                throw new NoSuchMethodException(componentName + "." + name);
            }
        } catch (InvocationTargetException e) {
            // A cause that is not an Exception, such as an Error, stays wrapped in the
            // InvocationTargetException.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        // Void methods and null returns both come back as "", so the caller never receives null.
        return result == null ? "" : result;
    }

    /**
     * Returns null instead of throwing, so eventHandler can try each signature in turn.
     */
    private static Method find(ServiceComponent component, String name, Class<?>... types) {
        try {
            return component.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
