/*
 * Wraps a field's declared-type adapter so that writes can use an adapter for the value's actual
 * class, while reads pass straight to the declared adapter. On each write it compares the value's
 * class with the declared type and swaps adapters when they differ, unless the swap would replace
 * a non-reflective declared adapter with a reflective one.
 */
package app.reflect;

import stream.JsonStreamReader;
import stream.JsonStreamWriter;
import types.TypeInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    private Type runtimeTypeOf(Type declared, Object value) {
        // Null values and declared types that are parameterized, array or wildcard types keep the
        // declared type; for example, a field declared Animal holding a Dog resolves to Dog.class.
        return value != null && (declared == Object.class || declared instanceof TypeVariable || declared instanceof Class)
                ? value.getClass()
                : declared;
    }

    @Override
    public T read(JsonStreamReader in) {
        return this.delegate.read(in);
    }

    @Override
    public void write(JsonStreamWriter out, T value) {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = runtimeTypeOf(this.declaredType, value);
        // Class objects are unique per class, so an identity check suffices; a Dog in a Dog field
        // keeps the delegate without a lookup.
        if (runtimeType != this.declaredType) {
            TypeAdapter<?> runtimeTypeAdapter = this.gson.getAdapter(TypeInfo.of(runtimeType));
            // A reflective runtime adapter loses to a non-reflective declared one.
            if (!(runtimeTypeAdapter instanceof ReflectiveAdapterFactory.FieldsAdapter) || chosen instanceof ReflectiveAdapterFactory.FieldsAdapter) {
                chosen = runtimeTypeAdapter;
            }
        }

        chosen.write(out, value);
    }
}
