package unnamed;

import java.io.IOException;

/**
 * One HTTP request/response exchange. Request headers are written before the body, and the request
 * is finished before response headers are read.
 */
public interface HttpExchange {

  com.bytedance.sdk.dp.proguard.bt.u12fc createRequestBody(com.bytedance.sdk.dp.proguard.bu.u1989 request, long contentLength);

  void writeRequestHeaders(com.bytedance.sdk.dp.proguard.bu.u1989 request) throws IOException;

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  /**
   * expectContinue is set when the request waits for an interim continue response before sending
   * its body.
   */
  com.bytedance.sdk.dp.proguard.bu.u15c0.u12f4 readResponseHeaders(boolean expectContinue) throws IOException;

  com.bytedance.sdk.dp.proguard.bu.u198b openResponseBody(com.bytedance.sdk.dp.proguard.bu.u15c0 response) throws IOException;

  void cancel();

}
