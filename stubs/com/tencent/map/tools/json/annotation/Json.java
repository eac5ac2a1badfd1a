// Stand-in for the JSON and HTTP helpers of the Tencent map SDK (com.tencent.map.tools), which
// ship inside its native-engine package.
package com.tencent.map.tools.json.annotation;

import com.tencent.map.tools.json.JsonParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Json {
    String name() default "";

    boolean ignore() default false;

    Class<? extends JsonParser.Deserializer> deserializer() default JsonParser.Deserializer.class;
}
