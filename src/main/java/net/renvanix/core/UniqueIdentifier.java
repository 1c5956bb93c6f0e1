/*
 * Gives each identifier a type name, an optional description and a number drawn from one shared
 * counter, and formats them as labels.
 */
package net.renvanix.core;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicLong;

public final class UniqueIdentifier {
    /**
     * Shared by all instances; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads.
     */
    private static final AtomicLong idCounter = new AtomicLong();
    private final long id;
    private final String typeName;
    private final String description;

    public static UniqueIdentifier ofClass(Class clazz, String description) {
        return create(typeNameOf(clazz), description);
    }

    public static UniqueIdentifier create(String typeName, String description) {
        // The id is taken before the constructor runs, so a rejected empty type name still
        // consumes a number.
        return new UniqueIdentifier(typeName, description, nextId());
    }

    private static String typeNameOf(Class clazz) {
        String simpleName = Preconditions.checkNotNull(clazz, "type").getSimpleName();
        if (!simpleName.isEmpty()) {
            return simpleName;
        }
        // Anonymous classes have an empty simple name, so the full name minus the package prefix
        // and its dot is used; com.x.Foo$1 gives Foo$1.
        return clazz.getName().substring(clazz.getPackage().getName().length() + 1);
    }

    static long nextId() {
        return idCounter.incrementAndGet();
    }

    UniqueIdentifier(String typeName, String description, long id) {
        Preconditions.checkNotNull(typeName, "typeName");
        Preconditions.checkArgument(!typeName.isEmpty(), "empty type");
        this.typeName = typeName;
        this.description = description;
        this.id = id;
    }

    public long getId() {
        return this.id;
    }

    public String getTypeLabel() {
        // Type Foo with id 3 gives Foo<3>, and toString appends ": (desc)" only when a description
        // is present.
        return this.typeName + '<' + this.id + '>';
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getTypeLabel());
        if (this.description != null) {
            sb.append(": (").append(this.description).append(')');
        }
        return sb.toString();
    }
}
