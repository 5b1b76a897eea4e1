/*
 * Serves the license as plain text: write takes the license name from the request and streams
 * whatever response data the base class builds for it. Both log overrides emit output only when
 * debug logging is enabled.
 */
package renlanor.license.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import renlanor.license.core.servlet.LicenseServlet;

public class RenlaNor7LicenseServlet
  extends LicenseServlet
{
  private static Logger logger = LoggerFactory.getLogger(RenlaNor7LicenseServlet.class);
  
  @Override
  protected void write(ServletRequest req, ServletResponse res)
    throws IOException
  {
    res.setContentType("text/plain");
    
    PrintWriter writer = res.getWriter();
    
    String licenseName = getLicenseName(req);
    
    writer.write(getResponseData(licenseName));
    
    // Closing the writer ends the response body, so nothing can be appended after write returns.
    writer.close();
  }
  
  @Override
  protected void log(Exception e)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(e.getMessage());
    }
  }
  
  @Override
  protected void log(Exception e, String msg)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug(msg);
      if (e != null) {
        // Delegates to the single-argument overload, which logs only the exception message and
        // never the stack trace.
        log(e);
      }
    }
  }
}
