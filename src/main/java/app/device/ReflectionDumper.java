package app.device;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers that write an object's fields out as text.
 *
 */
public class ReflectionDumper {

    /**
     * Compares two objects for equality.
     *
     * @param a      The first of two objects to compare
     * @param b      The second of two objects to compare
     * @return equality result
     */
    public static boolean areEqual(Object a, Object b) {
        return (a == b ||
                (a != null && a.equals(b)));
    }

    /**
     * Prints all declared fields into a Log-friendly string
     *
     * @param objectToDump The object to dump.
     */
    public static String dump(final Object objectToDump) {
        try {
            StringBuilder builder = new StringBuilder();
            Class<?> klass = objectToDump.getClass();
            builder.append(klass.getSimpleName()).append(" {\n");
            appendFields(builder, objectToDump, klass);
            // Walks up to Object so that inherited fields are listed after the class's own fields.
            while (klass.getSuperclass() != null) {
                klass = klass.getSuperclass();
                appendFields(builder, objectToDump, klass);
            }
            builder.append("}\n");

            return builder.toString();
        } catch (final Throwable ignore) {
            return objectToDump.toString();
        }


    }

    /**
     * Searches and appends all fields of this object, public or private.
     *
     * @param builder    The builder obtaining the logged content
     * @param objectToDump The object to dump
     */
    public static void appendFields(final StringBuilder builder, final Object objectToDump, Class<?> c) throws IllegalAccessException {
        Field[] fields = c.getDeclaredFields();
        // Makes private fields readable; failure here is caught by dump.
        AccessibleObject.setAccessible(fields, true);

        for (Field f : fields) {
            String name = f.getName();
            // Names with '$' are synthetic fields, such as the outer-instance reference, and are
            // skipped.
            if (name.contains("$")) continue;

            if ((appendAnnotatedField(builder, objectToDump, f))) continue;

            Object val = f.get(objectToDump);
            builder.append("\t").append(name).append(": ").append(val).append("\n");
        }
    }

    public static boolean appendAnnotatedField(final StringBuilder builder,
                                               final Object objectToDump,
                                               final Field f) {

        try {
            if (f.isAnnotationPresent(DumpWith.class)) {
                Annotation[] annotations = f.getAnnotations();
                for (Annotation a : annotations) {
                    if (a instanceof DumpWith) {
                        DumpWith dumpWith = (DumpWith) a;
                        Class<?> clazz = dumpWith.clazz();
                        String methodName = dumpWith.method();
                        Class<?>[] types = dumpWith.parameterTypes();
                        // The formatter is looked up as a public method with the declared
                        // parameter types and called with the object as receiver and the field
                        // value as the only argument.
                        Method m = clazz.getMethod(methodName, types);
                        m.setAccessible(true);
                        builder.append("\t").append(f.getName()).append(": ").append(m.invoke(objectToDump, f.get(objectToDump))).append("\n");
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable t) {
            return false;
        }
    }

    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DumpWith {
        public String method();

        public Class<?> clazz();

        public Class<?>[] parameterTypes() default {};
    }
}
