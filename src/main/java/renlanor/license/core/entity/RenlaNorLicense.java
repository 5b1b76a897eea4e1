package renlanor.license.core.entity;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Outcome of a license verification: the license name, the decrypted license text when a host
 * address verified it, and the detail infos gathered on the way.
 */
public class RenlaNorLicense {

   private String name;

   private String license;

   /**
    * Starts empty and getInfos hands out this same list, so callers never see null and their
    * additions stay here.
    */
   private List infos = Lists.newArrayList();

   /**
    * A license is valid once a decrypted license text has been set.
    */
   public boolean isValid() {
      // A name alone does not make the license valid.
      return license != null;
   }

   public void addInfo( RenlaNorLicenseDetailInfo info ) {
      infos.add(info);
   }

   public List getInfos() {
      return infos;
   }

   public String getName() {
      return name;
   }

   public void setName( String name ) {
      this.name = name;
   }

   public String getLicense() {
      return license;
   }

   public void setLicense( String license ) {
      this.license = license;
   }

}
