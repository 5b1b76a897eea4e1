/*
 * Mutable holder of one license's issue data. It is filled through the LicenseInfo setters and
 * read back through getters that only this class declares, so readers need the concrete type. No
 * setter checks or copies its argument.
 */
package renlanor.license.core.generator.entity;

import java.util.Date;
import java.util.List;

/**
 * Bean form of LicenseInfo that Jackson writes into and reads from the license JSON.
 */
public class SimpleLicenseInfo implements LicenseInfo {

   private String name;
   private Date expire;
   private String vendor;
   private String ipAddress;
   /**
    * A single host name goes here and leaves hostNames null, while a comma-separated list fills
    * hostNames instead, as the map tests show.
    */
   private String hostName;
   private List hostNames;

   public String getName() {
      return name;
   }

   @Override
   public void setName( String name ) {
      this.name = name;
   }

   public Date getExpire() {
      return expire;
   }

   @Override
   public void setExpire( Date expire ) {
      this.expire = expire;
   }

   public String getVendor() {
      return vendor;
   }

   @Override
   public void setVendor( String vendor ) {
      this.vendor = vendor;
   }

   public String getIpAddress() {
      return ipAddress;
   }

   @Override
   public void setIpAddress( String ipAddress ) {
      this.ipAddress = ipAddress;
   }

   public String getHostName() {
      return hostName;
   }

   @Override
   public void setHostName( String hostName ) {
      this.hostName = hostName;
   }

   public List getHostNames() {
      return hostNames;
   }

   @Override
   public void setHostNames( List hostNames ) {
      this.hostNames = hostNames;
   }

}
