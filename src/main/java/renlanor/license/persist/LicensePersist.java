/*
 * Declares storage operations for license records: lookups by system attribute id, full reload,
 * bulk delete, insert, update and host-address queries.
 */
package renlanor.license.persist;

import java.util.List;
import java.util.Map;

public interface LicensePersist
{
  String load(String sysAttrId);
  
  List loadAll();
  
  Map loadToMap(String sysAttrId);
  
  void deleteAll();
  
  void update(Map values);
  
  void insert(Map values);
  
  List loadAllIp(Map params);
  
  List getLicenseByHostAddress(Map params);
}
