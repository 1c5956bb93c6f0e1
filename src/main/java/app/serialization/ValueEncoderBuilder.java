/*
 * Collects per-type object encoders and value serializers and turns them into an Encoder that
 * writes objects through an ObjectWriter. Registering a class in one map removes it from the
 * other, so each class has at most one kind of handler. String, Boolean and Date come preset as
 * value serializers, and the fallback handed on as nullEncoder throws an EncodingException that
 * names the object's class. Every Encoder from newWriter reads the same maps and flags at write
 * time, so registrations made later still affect writers created earlier.
 */
package app.serialization;

import encoding.Encoder;
import encoding.EncodingException;
import encoding.ObjectEncoder;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;
import encodingconfig.Configurator;
import encodingconfig.EncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ValueEncoderBuilder implements EncoderConfig {

    private final Map<Class, ObjectEncoder> encoders;
    private final Map<Class, ValueEncoder> serializers;

    /**
     * Passed to every ObjectWriter; set to fallbackEncoder in the constructor and never replaced
     * inside this class.
     */
    private ObjectEncoder nullEncoder;

    private boolean prettyPrint;

    public ValueEncoderBuilder() {
        encoders = new HashMap<>();
        serializers = new HashMap<>();
        nullEncoder = fallbackEncoder;
        prettyPrint = false;
        registerSerializer(String.class, stringEncoder);
        registerSerializer(Boolean.class, booleanEncoder);
        registerSerializer(Date.class, dateEncoder);
    }

    private static final ObjectEncoder fallbackEncoder = (o, ctx) -> {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    };

    private static final ValueEncoder stringEncoder = (o, ctx) -> {
        ((ValueEncoderContext) ctx).add((String) o);
    };

    private static final ValueEncoder booleanEncoder = (o, ctx) -> {
        ((ValueEncoderContext) ctx).add((Boolean) o);
    };

    private static final DateEncoder dateEncoder = new DateEncoder();

    private static final class DateEncoder implements ValueEncoder {
        /**
         * The date pattern ends in a literal Z, and the static block below sets UTC so the output
         * really is in UTC: the Date at epoch millisecond 0 is written as
         * 1970-01-01T00:00:00.000Z.
         */
        private static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object o, Object context) throws IOException {
            writeDate((Date) o, (ValueEncoderContext) context);
        }

        public void writeDate(Date date, ValueEncoderContext context) throws IOException {
            context.add(ISO_FORMAT.format(date));
        }
    }

    public Encoder newWriter() {
        return new Encoder() {
            @Override
            public void write(Object o, Writer sink) throws IOException {
                // prettyPrint and both maps are read when write runs, not when newWriter was
                // called.
                final ObjectWriter writer = new ObjectWriter(sink, encoders, serializers, nullEncoder, prettyPrint);
                writer.writeObject(o, false);
                writer.flush();
            }

            @Override
            public String encode(Object o) {
                StringWriter stringWriter = new StringWriter();
                try {
                    // If write throws an IOException, the exception is dropped and whatever text
                    // was written before it is returned.
                    write(o, stringWriter);
                } catch (IOException e) {
                    /* ignore */
                }
                return stringWriter.toString();
            }
        };
    }

    /**
     * Lets a Configurator register its types on this builder; it returns the builder so calls can
     * be chained.
     */
    public ValueEncoderBuilder install(Configurator configurator){
        configurator.configure(this);
        return this;
    }

    public ValueEncoderBuilder setPrettyPrint(boolean prettyPrint) {
        this.prettyPrint = prettyPrint;
        return this;
    }

    @Override
    public ValueEncoderBuilder register(Class type, ObjectEncoder encoder) {
        // The last registration for a class wins. Removing the class from serializers keeps the
        // rule that a class is handled either as an object or as a value, never both.
        encoders.put(type, encoder);
        serializers.remove(type);
        return this;
    }

    public ValueEncoderBuilder registerSerializer(Class type, ValueEncoder serializer) {
        serializers.put(type, serializer);
        encoders.remove(type);
        return this;
    }
}
