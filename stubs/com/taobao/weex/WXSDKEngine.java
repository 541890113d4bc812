/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part: a registry of modules and components, the bridge's call of a module method
 * (a page's requireModule(name).method(args)) and a component's life as the renderer drives it.
 */
public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new HashMap<>();

    /**
     * Returns nothing and never fails here; Weex's registerModule returns a boolean and declares
     * WXException.
     */
    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        sModules.put(moduleName, moduleClass);
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) {
        sComponents.put(type, componentClass);
    }

    public static Object callModuleMethod(WXSDKInstance instance, String moduleName, String methodName, Object... args) {
        try {
            WXModule module = instance.mModules.get(moduleName);
            if (module == null) {
                Class<? extends WXModule> moduleClass = sModules.get(moduleName);
                if (moduleClass == null) {
                    throw new IllegalArgumentException("no module " + moduleName);
                }
                module = moduleClass.getDeclaredConstructor().newInstance();
                module.mWXSDKInstance = instance;
                instance.mModules.put(moduleName, module);
            }
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(JSMethod.class)) {
                    // Runs at once on the caller's thread and returns the value directly. In Weex,
                    // JS calls reach modules through the bridge, and uiThread methods are posted
                    // to the UI thread.
                    return method.invoke(module, args);
                }
            }
            throw new IllegalArgumentException("no method " + moduleName + "." + methodName);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a registered component, creates its host view, then measures it. */
    public static WXComponent createComponent(WXSDKInstance instance, String type, BasicComponentData data, int width, int height) {
        try {
            WXComponent component = sComponents.get(type)
                    .getConstructor(WXSDKInstance.class, WXVContainer.class, boolean.class, BasicComponentData.class)
                    .newInstance(instance, null, false, data);
            component.createView();
            component.applyLayout(width, height);
            return component;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
