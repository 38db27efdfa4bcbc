/*
 * Adapts fastjson's three-argument deserialze callback to a five-argument deserialize, passing a
 * null format and zero features, so subclasses implement only the wider form.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public abstract class AbstractTypedDeserializer implements ObjectDeserializer {
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return deserialize(parser, type, fieldName, null, 0);
    }

    public abstract <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName, String format, int features);
}
