// Stand-in for LitePal 1.x org.litepal.annotation.Column (not served by any registry).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean nullable() default true;

    boolean unique() default false;

    /** Put into the column definition as written, e.g. "'0'". */
    String defaultValue() default "";

    boolean ignore() default false;
}
