package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

/** Reads one value of the given type from a fastjson parser. */
public interface ObjectDeserializer {
    <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName);

    int getFastMatchToken();
}
