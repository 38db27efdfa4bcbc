package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public class JsonpDeserializer implements ObjectDeserializer {
	@Override
	public int getFastMatchToken() {
		return 0;
	}

	@Override
	public <T> T deserialize(DefaultJSONParser parser, Type clazz, Object fieldName) {
		// Reads a JSONP call of the form name(arg, arg, ...) with an optional single ".member"
		// after the name and an optional trailing ';'.
		com.alibaba.fastjson.parser.u15c0 lexer = (com.alibaba.fastjson.parser.u15c0) parser.getLexer();

		// symbol
		String methodName = lexer.ᗃ(parser.getSymbolTable());
		lexer.ߟ();

		int token = lexer.Ꭰ();
		if (token == 25) { // '.'
			String method2 = lexer.ᗃ(parser.getSymbolTable());
			methodName = methodName + '.' + method2;
			lexer.ߟ();
			token = lexer.Ꭰ();
		}

		JSONPObject jsonp = new JSONPObject(methodName);

		// After the name, and the optional ".member", the next token must be '('; anything else is
		// rejected.
		if (token != 10) { // '('
			throw new JSONException("illegal jsonp : " + lexer.ᶇ());
		}

		lexer.ߟ();

		// Each pass reads one argument value; a ',' loops for another, any other token ends the
		// list. So empty parentheses still make one parse attempt.
		for (;;) {
			jsonp.addParameter(parser.ᎌ());

			token = lexer.Ꭰ();

			if (token == 16) { // ','
				lexer.ߟ();
				continue;
			} else {
				break;
			}
		}

		// The argument list must close with ')'; a missing or extra token fails here.
		if (token != 11) { // ')'
			throw new JSONException("illegal jsonp : " + lexer.ᶇ());
		}

		lexer.ߟ();

		if (lexer.Ꭰ() == 24) { // ';'
			lexer.ߟ();
		}

		return (T) jsonp;
	}
}
