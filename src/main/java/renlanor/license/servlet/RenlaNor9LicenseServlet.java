/*
 * Serves the license as a JavaScript snippet that hands the license string and name to Polymer
 * settings. init reads the servlet parameters, pulls LicenseService from the Spring web context
 * and loads the license once. service may redirect direct visits, then write emits the script
 * built by getPolymerSettingResponse. The license and the built script live in instance fields
 * shared by every request, and are rebuilt per request only when debug is on.
 */
package renlanor.license.servlet;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;
import org.springframework.web.context.support.WebApplicationContextUtils;

import renlanor.license.core.entity.RenlaNorLicense;
import renlanor.license.core.entity.RenlaNorLicenseDetailInfo;
import renlanor.license.core.servlet.LicenseServlet;
import renlanor.license.web.LicenseService;

public class RenlaNor9LicenseServlet
  extends LicenseServlet
{
  private static final Logger logger = LoggerFactory.getLogger(RenlaNor9LicenseServlet.class);
  /**
   * Cached script text, built on the first write and reused afterwards unless debug is true.
   */
  private String polymerResponse = null;
  private RenlaNorLicense license = null;
  private boolean debug = false;
  private boolean showLicenseLog = false;
  private boolean showLicenseScript = true;
  private String redirectUrl = "";
  private LicenseService licenseService;
  private ObjectMapper objectMapper = new ObjectMapper();
  
  @Override
  protected void write(ServletRequest req, ServletResponse res)
    throws IOException
  {
    res.setContentType("application/javascript;charset=UTF-8");
    
    PrintWriter writer = res.getWriter();
    if ((this.debug) || (this.polymerResponse == null)) {
      this.polymerResponse = getPolymerSettingResponse();
    }
    writer.write(this.polymerResponse);
    
    writer.close();
  }
  
  @Override
  public void init(ServletConfig config)
    throws ServletException
  {
    super.init(config);
    SpringBeanAutowiringSupport.processInjectionBasedOnCurrentContext(this);
    // Boolean.valueOf yields true only for a case-insensitive "true", so a missing parameter
    // leaves log stripping on, while showLicenseScript keeps its true default unless the parameter
    // is given.
    this.showLicenseLog = Boolean.valueOf(config.getInitParameter("showLicenseLog"));
    if (config.getInitParameter("showLicenseScript") != null) {
      this.showLicenseScript = Boolean.valueOf(config.getInitParameter("showLicenseScript"));
    }
    this.redirectUrl = config.getInitParameter("redirectUrl");
    if (this.redirectUrl == null) {
      this.redirectUrl = "login.do";
    }
    this.debug = Boolean.valueOf(config.getInitParameter("debug"));
    // Runs after super.init because getServletContext needs the stored config; if no root web
    // application context exists, the lookup returns null and getBean throws.
    this.licenseService = WebApplicationContextUtils.getWebApplicationContext(getServletContext()).getBean(LicenseService.class);
    if (this.debug) {
      this.licenseService.setDebug(this.debug);
    }
    this.license = this.licenseService.getLicenseByHostAddress();
  }
  
  @Override
  public void service(ServletRequest req, ServletResponse res)
    throws ServletException, IOException
  {
    HttpServletRequest httpReq = (HttpServletRequest)req;
    HttpServletResponse httpRes = (HttpServletResponse)res;
    // Redirects only when there is no Referer header and showLicenseScript is false; with the
    // default redirectUrl the client goes to /login.do.
    if ((httpReq.getHeader("referer") == null) && 
      (!this.showLicenseScript))
    {
      httpRes.sendRedirect("/" + this.redirectUrl);
      return;
    }
    if (this.debug) {
      this.license = this.licenseService.getLicenseByHostAddress();
    }
    write(req, res);
  }
  
  protected String getLicenseData()
  {
    // A missing or invalid license yields the literal text Invalid License in place of the license
    // string.
    if ((this.license == null) || (!this.license.isValid())) {
      return "Invalid License";
    }
    return this.license.getLicense();
  }
  
  protected String getLicenseInfos()
    throws JsonProcessingException
  {
    if (this.license != null)
    {
      if (!this.showLicenseLog) {
        // Clears the logs on the held license's own info objects, so they stay cleared for all
        // later calls.
        for (int i = 0; i < this.license.getInfos().size(); i++) {
          ((RenlaNorLicenseDetailInfo)this.license.getInfos().get(i)).setLogs(null);
        }
      }
      return this.objectMapper.writeValueAsString(this.license.getInfos());
    }
    return null;
  }
  
  protected String getPolymerSettingResponse()
    throws JsonProcessingException
  {
    // A null license counts as valid here, so for it the script carries Invalid License and the
    // name noname but no info field.
    boolean validLicense = true;
    if ((this.license != null) && (!this.license.isValid())) {
      validLicense = false;
    }
    StringBuffer responseData = new StringBuffer();
    // For a valid license ABC named n the result is (function(Settings){var
    // license="ABC",name="n";if(Settings){Settings.license=license;Settings.licenseName=name;}else{window.Polymer={...};}}(...));
    // values are placed between the quotes as they are.
    responseData.append("(function(Settings){var license=\"").append(getLicenseData()).append("\"");
    
    responseData.append(",name=\"").append(this.license != null ? this.license.getName() : "noname").append("\"");
    if (!validLicense) {
      responseData.append(",info=").append(getLicenseInfos());
    }
    responseData.append(";if(Settings){Settings.license=license;Settings.licenseName=name;");
    if (!validLicense) {
      responseData.append("Settings.licenseInfo=info;");
    }
    responseData.append("}else{window.Polymer={license:license,licenseName:name");
    if (!validLicense) {
      responseData.append(",licenseInfo:info");
    }
    // Passes Polymer.Settings when window.Polymer is already a function, otherwise window.Polymer
    // itself, which if undefined selects the else branch that creates it.
    responseData.append("};}}(typeof window.Polymer==='function'?window.Polymer.Settings:window.Polymer));");
    
    return responseData.toString();
  }
  
  @Override
  protected void log(Exception e)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug(e.getMessage());
      // The stack trace goes to standard error rather than through the logger.
      e.printStackTrace();
    }
  }
  
  @Override
  protected void log(Exception e, String msg)
  {
    if (logger.isDebugEnabled())
    {
      logger.debug(msg);
      if (e != null) {
        log(e);
      }
    }
  }
}
