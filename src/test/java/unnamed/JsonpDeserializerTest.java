/*
 * JsonpDeserializer must turn fastjson text of the form name(args) into a JSONPObject, keeping a
 * dotted name such as "cb.done" whole and parsing each argument as JSON. parse hands it a
 * DefaultJSONParser over the text, with JSONPObject as the type and a null field name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonpDeserializerTest {
    private static JSONPObject parse(String text) {
        return new JsonpDeserializer().deserialze(new DefaultJSONParser(text), JSONPObject.class, null);
    }

    @Test
    public void readsTheCallNameWithItsMemberAndEveryArgument() {
        JSONPObject call = parse("cb.done({\"id\":7},\"ok\");");
        assertEquals("cb.done", call.getFunction());
        assertEquals(7, ((JSONObject) call.getParameters().get(0)).getIntValue("id"));
        assertEquals("ok", call.getParameters().get(1));
        // Text without a parenthesised argument list, or with one that is never closed, must fail
        // with JSONException.
        assertThrows(JSONException.class, () -> parse("cb[1]"));
        assertThrows(JSONException.class, () -> parse("cb(1;"));
    }
}
