/*
 * Declares the operations of one HTTP exchange over OkHttp and Okio types: writing request headers
 * and a body sink, flushing and finishing the request, reading response headers and body, and
 * cancelling.
 */
package unnamed;

import java.io.IOException;

public interface HttpExchange {

  okio.Sink createRequestBody(okhttp3.Request request, long contentLength);

  void writeRequestHeaders(okhttp3.Request request) throws IOException;

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  okhttp3.Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  okhttp3.ResponseBody openResponseBody(okhttp3.Response response) throws IOException;

  void cancel();

}
