/*
 * Records calls on any callback interface through a JDK dynamic proxy. as(type) returns a proxy
 * that appends each method name to names and all of its arguments, flattened, to args. Several
 * proxies made from one Calls share these two lists. Since args does not keep call boundaries, the
 * helpers find values by type: errorCode and errorMessage scan backwards for the newest error, and
 * args(type) filters forwards.
 */
package testing;

import com.bytedance.msdk.api.AdError;
import com.sigmob.windad.WindAdAdapterError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records the calls made on any callback interface: each method's name, and every argument in order. */
public class Calls {
    public final List<String> names = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();

    /**
     * The proxy uses the interface's class loader and returns null from every recorded method.
     * That suits void callbacks, but a method with a primitive return type would throw
     * NullPointerException on unboxing.
     */
    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // equals, hashCode and toString go to this Calls object instead of being recorded, so
            // they never appear in names.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, a);
            }
            names.add(method.getName());
            // The proxy passes null, not an empty array, for methods without parameters.
            if (a != null) {
                args.addAll(Arrays.asList(a));
            }
            return null;
        }));
    }

    /** The code of the last AdError or WindAdAdapterError passed. */
    public int errorCode() {
        // Scanning from the end makes the most recent error win, whether it is an AdError or a
        // WindAdAdapterError. If none was passed, the AssertionError lists the recorded names to
        // show what did happen.
        for (int i = args.size() - 1; i >= 0; i--) {
            Object arg = args.get(i);
            if (arg instanceof AdError) return ((AdError) arg).getCode();
            if (arg instanceof WindAdAdapterError) return ((WindAdAdapterError) arg).getErrorCode();
        }
        throw new AssertionError("no error passed: " + names);
    }

    /** The message of the last AdError passed. */
    public String errorMessage() {
        for (int i = args.size() - 1; i >= 0; i--) {
            if (args.get(i) instanceof AdError) return ((AdError) args.get(i)).getMessage();
        }
        throw new AssertionError("no AdError passed: " + names);
    }

    /**
     * Returns matches in recording order, or an empty list when none match. Subclasses of type
     * count as matches.
     */
    public <T> List<T> args(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object arg : args) {
            if (type.isInstance(arg)) found.add(type.cast(arg));
        }
        return found;
    }
}
