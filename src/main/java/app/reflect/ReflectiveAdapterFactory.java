/*
 * Builds Gson TypeAdapters that convert an object to and from a JSON object field by field. For a
 * requested type it walks the class and its superclasses, asks the excluder which fields take
 * part, and names each field through SerializedName or the naming strategy. Each name is then
 * bound to an adapter from a TypeAdapterBinding annotation or from Gson. FieldsAdapter reads by
 * looking each JSON name up in the resulting map and writes the map's entries in insertion order.
 * The map is built once per create call and shared by every read and write of that adapter.
 */
package app.reflect;

import access.AccessHelper;
import internal.ConstructorProvider;
import internal.FieldExcluder;
import internal.ObjectFactory;
import internal.PrimitiveTypes;
import internal.TypeResolver;
import app.serialization2.SerializedName;
import app.serialization2.TypeAdapterBinding;
import stream.JsonStreamReader;
import stream.JsonStreamWriter;
import stream.JsonTokenKind;
import types.TypeInfo;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReflectiveAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectFactory that FieldsAdapter uses to make an empty instance before filling
     * its fields.
     */
    private final ConstructorProvider constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final FieldExcluder excluder;
    private final JsonAdapterFactory jsonAdapterFactory;

    public ReflectiveAdapterFactory(
            ConstructorProvider constructorConstructor, FieldNamingStrategy fieldNamingPolicy, FieldExcluder excluder, JsonAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    private ReflectiveAdapterFactory.BoundField createBoundField(
            final Gson context,
            final Field field,
            final String name,
            final TypeInfo<?> fieldType,
            final boolean serialize,
            final boolean deserialize) {
        // Recorded so that readField can tell whether a JSON null may be stored in the field.
        final boolean isPrimitive = PrimitiveTypes.isPrimitive(fieldType.getRawType());
        TypeAdapterBinding annotation = field.getAnnotation(TypeAdapterBinding.class);
        TypeAdapter<?> mapped = null;
        if (annotation != null) {
            // An annotated field gets its own adapter; if that lookup yields null, the field falls
            // back to Gson's adapter for its type, as if it had no annotation.
            mapped = jsonAdapterFactory.getTypeAdapter(constructorConstructor, context, fieldType, annotation);
        }

        // Fixed per field: only an annotation adapter skips the runtime-type lookup on write.
        final boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) {
            mapped = context.getAdapter(fieldType);
        }

        final TypeAdapter<?> typeAdapter = mapped;
        return new ReflectiveAdapterFactory.BoundField(name, serialize, deserialize) {

            @Override
            void writeField(JsonStreamWriter writer, Object value) throws IllegalAccessException {
                Object fieldValue = field.get(value);
                // Without an annotation adapter, each write wraps the declared adapter so that a
                // subclass value can be written by its own class's adapter.
                TypeAdapter t = jsonAdapterPresent ? typeAdapter : new RuntimeTypeAdapter(context, typeAdapter, fieldType.getType());
                t.write(writer, fieldValue);
            }

            @Override
            void readField(JsonStreamReader reader, Object value) throws IllegalAccessException {
                // Reads use the declared-type adapter directly, with no runtime-type lookup.
                Object fieldValue = typeAdapter.read(reader);
                // Primitive fields keep their default when the JSON value is null.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }

            @Override
            public boolean isWritable(Object value) throws IllegalAccessException {
                // Alternate names carry serialized false, so they are never written even though
                // they share the field.
                if (!serialized) {
                    return false;
                } else {
                    // Skip self-references to avoid endless recursion.
                    return field.get(value) != value;
                }
            }
        };
    }

    // True when neither the field's type nor the field itself is excluded.
    static boolean excludeField(Field f, boolean serialize, FieldExcluder excluder) {
        return !excluder.excludesClass(f.getType(), serialize) && !excluder.excludesField(f, serialize);
    }

    private Map<String, ReflectiveAdapterFactory.BoundField> getBoundFields(
            Gson context, TypeInfo<?> type, Class<?> raw) {
        Map<String, ReflectiveAdapterFactory.BoundField> result = new LinkedHashMap<>();
        // Interfaces have no instance fields to bind, so the resulting adapter writes "{}" and
        // reads into an instance without setting anything.
        if (raw.isInterface()) {
            return result;
        } else {
            Type declaredType = type.getType();

            // Walks from the requested class up to, but not including, Object. Subclass fields
            // enter the LinkedHashMap first, so their names come first on write.
            while (raw != Object.class) {
                Field[] fields = raw.getDeclaredFields();

                for (Field field : fields) {
                    boolean serialize = this.isIncluded(field, true);
                    boolean deserialize = this.isIncluded(field, false);
                    // A field excluded in both directions is skipped without being made
                    // accessible.
                    if (serialize || deserialize) {
                        AccessHelper.makeAccessible(field);
                        // The field's generic type is resolved against the type of the current
                        // level of the walk, not against the class that was first requested.
                        Type fieldType = TypeResolver.resolve(type.getType(), raw, field.getGenericType());
                        List<String> fieldNames = this.getFieldNames(field);
                        ReflectiveAdapterFactory.BoundField previous = null;
                        int count = fieldNames.size();

                        for (int i = 0; i < count; ++i) {
                            String name = fieldNames.get(i);
                            // Only the primary name is written; alternate names are read-only.
                            if (i != 0) {
                                serialize = false;
                            }

                            ReflectiveAdapterFactory.BoundField boundField =
                                    this.createBoundField(context, field, name, TypeInfo.of(fieldType), serialize, deserialize);
                            ReflectiveAdapterFactory.BoundField replaced = (ReflectiveAdapterFactory.BoundField) result.put(name, boundField);
                            // previous keeps the first entry this field displaced, so a single
                            // collision among its names is enough to throw below.
                            if (previous == null) {
                                previous = replaced;
                            }
                        }

                        // Collisions are checked by name across the whole hierarchy. For example,
                        // a field a annotated "x" followed by a field named x makes the second put
                        // return a's binding, and the message reports "x".
                        if (previous != null) {
                            throw new IllegalArgumentException(
                                    declaredType + " declares multiple JSON fields named " + previous.name);
                        }
                    }
                }

                // Moves up one level, resolving the superclass's generic form against the current
                // type so that the next level's fields are resolved in the subclass's context.
                type = TypeInfo.of(TypeResolver.resolve(type.getType(), raw, raw.getGenericSuperclass()));
                raw = type.getRawType();
            }

            return result;
        }
    }

    private List<String> getFieldNames(Field f) {
        SerializedName annotation = (SerializedName) f.getAnnotation(SerializedName.class);
        // Without SerializedName, the naming strategy yields a single name, so such a field cannot
        // collide with itself.
        if (annotation == null) {
            String name = this.fieldNamingPolicy.translateName(f);
            return Collections.singletonList(name);
        } else {
            String serializedName = annotation.value();
            String[] alternates = annotation.alternate();
            if (alternates.length == 0) {
                return Collections.singletonList(serializedName);
            } else {
                // The primary name goes first, because getBoundFields relies on index 0 being the
                // only name that is written.
                List<String> fieldNames = new ArrayList(alternates.length + 1);
                fieldNames.add(serializedName);

                for (String alternate : alternates) {
                    fieldNames.add(alternate);
                }

                return fieldNames;
            }
        }
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson context, final TypeInfo<T> type) {
        Class<? super T> raw = type.getRawType();
        // Primitive raw types fail this test, so the factory returns null for them and Gson can
        // try another factory.
        if (Object.class.isAssignableFrom(raw)) {
            // The instance factory and the field map are both built here, once per created
            // adapter.
            ObjectFactory<T> constructor = this.constructorConstructor.get(type);
            return new ReflectiveAdapterFactory.FieldsAdapter(constructor, this.getBoundFields(context, type, raw));
        } else {
            return null;
        }
    }

    public boolean isIncluded(Field f, boolean serialize) {
        return excludeField(f, serialize, this.excluder);
    }

    public static final class FieldsAdapter<T> extends TypeAdapter<T> {
        private final ObjectFactory<T> instanceCreator;
        /**
         * The map is shared by every read and write, and both only look it up.
         */
        private final Map<String, ReflectiveAdapterFactory.BoundField> boundFields;

        FieldsAdapter(ObjectFactory<T> instanceCreator, Map<String, ReflectiveAdapterFactory.BoundField> boundFields) {
            this.instanceCreator = instanceCreator;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonStreamReader in) {
            if (in.peek() == JsonTokenKind.NULL) {
                in.nextNull();
                return null;
            } else {
                // The instance is created before the object is opened, so a failure partway
                // through loses the partly filled object instead of returning it.
                T instance = this.instanceCreator.create();

                try {
                    in.beginObject();

                    while (in.hasNext()) {
                        String name = in.nextName();
                        // A JSON name may be a primary or an alternate, and if both appear the one
                        // read last sets the field; for example, {"x":1,"y":2} with y as an
                        // alternate of x leaves 2.
                        ReflectiveAdapterFactory.BoundField field = this.boundFields.get(name);
                        if (field != null && field.deserialized) {
                            field.readField(in, instance);
                        } else {
                            // Unknown names and fields not read from JSON are skipped along with
                            // their whole value, nested objects included.
                            in.skipValue();
                        }
                    }
                } catch (IllegalStateException e) {
                    // Stream state errors are reported as JSON syntax errors; endObject below sits
                    // outside this try, so its errors pass unwrapped.
                    throw new JsonSyntaxException(e);
                } catch (IllegalAccessException e) {
                    // Every bound field was made accessible in getBoundFields, so access errors
                    // are treated as impossible.
                    throw new AssertionError(e);
                }

                in.endObject();
                return instance;
            }
        }

        @Override
        public void write(JsonStreamWriter out, T value) {
            if (value == null) {
                out.nullValue();
            } else {
                out.beginObject();

                try {
                    // Iterates in map order, which sets the order of keys in the JSON output.
                    for (ReflectiveAdapterFactory.BoundField boundField : this.boundFields.values()) {
                        if (boundField.isWritable(value)) {
                            out.name(boundField.name);
                            boundField.writeField(out, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }

                out.endObject();
            }
        }
    }

    /**
     * Binds one JSON name to one field; a field with alternate names has several BoundFields that
     * share its Field.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void readField(JsonStreamReader reader, Object value) throws IllegalAccessException;

        abstract void writeField(JsonStreamWriter writer, Object value) throws IllegalAccessException;

        abstract boolean isWritable(Object value) throws IllegalAccessException;
    }
}
