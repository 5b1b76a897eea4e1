package renlanor.license.core.generator.entity;

import java.util.Date;
import java.util.List;

/**
 * Issue data of a license: name, expiry, vendor, the allowed IP address pattern and host names.
 */
public interface LicenseInfo {

   void setName( String name );

   void setExpire( Date expire );

   void setVendor( String vendor );

   void setIpAddress( String ipAddress );

   /**
    * Base64ToLicenseMapTest fills this for one name and setHostNames for a comma list.
    */
   void setHostName( String hostName );

   void setHostNames( List hostNames );

}
