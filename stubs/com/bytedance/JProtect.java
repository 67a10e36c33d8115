// Stand-in for the com.bytedance mediation host (not the real SDK): a marker annotation for methods.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface JProtect {
}
