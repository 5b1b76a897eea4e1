package renlanor.license.persist;

import java.util.List;
import java.util.Map;

/**
 * Storage contract for license records; maps and lists are raw types, so their keys and element
 * types are fixed by implementations.
 */
public abstract interface LicensePersist
{
  public abstract String load(String paramString);
  
  public abstract List loadAll();
  
  public abstract Map loadToMap(String paramString);
  
  public abstract void deleteAll();
  
  public abstract void update(Map paramMap);
  
  public abstract void insert(Map paramMap);
  
  public abstract List loadAllIp(Map paramMap);
  
  public abstract List getLicenseByHostAddress(Map paramMap);
}
