/*
 * Parses a JSONP call such as cb(1,"a"); or ns.cb({...}) into a JSONPObject. It reads an unquoted
 * name with at most one dotted part, then comma-separated values read by parser.parse() up to the
 * closing parenthesis, and skips an optional trailing semicolon. A missing '(' or ')' throws
 * JSONException with the lexer's info().
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class JsonpDeserializer implements ObjectDeserializer {
	@Override
	public int getFastMatchToken() {
		return 0;
	}

	@Override
	public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
		JSONLexer lexer = parser.getLexer();

		// symbol
		String methodName = lexer.scanSymbolUnQuoted(parser.getSymbolTable());
		lexer.nextToken();

		int token = lexer.token();
		// Only one dot is joined, so a.b.c stops after a.b; the next token is then a DOT rather
		// than '(' and the check below throws.
		if (token == JSONToken.DOT) {
			String method2 = lexer.scanSymbolUnQuoted(parser.getSymbolTable());
			methodName = methodName + '.' + method2;
			lexer.nextToken();
			token = lexer.token();
		}

		JSONPObject jsonp = new JSONPObject(methodName);

		if (token != JSONToken.LPAREN) {
			throw new JSONException("illegal jsonp : " + lexer.info());
		}

		lexer.nextToken();

		for (;;) {
			jsonp.addParameter(parser.parse());

			token = lexer.token();

			if (token == JSONToken.COMMA) {
				lexer.nextToken();
				continue;
			} else {
				break;
			}
		}

		if (token != JSONToken.RPAREN) {
			throw new JSONException("illegal jsonp : " + lexer.info());
		}

		lexer.nextToken();

		if (lexer.token() == JSONToken.SEMI) {
			lexer.nextToken();
		}

		return (T) jsonp;
	}
}
