/*
 * Implements the license persistence contract by handing each call straight to a MyBatis
 * SqlSession, building the statement id as the "license." namespace plus the operation name.
 * Parameter maps go in and query results come back without conversion.
 */
package velmetec.license.persist.mybatis.core;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import renlanor.license.persist.LicensePersist;

@Component("licenseMapperPersist")
public class LicenseMapperPersist implements LicensePersist {

  @Autowired
  SqlSession sqlSession;
   
    /**
     * The trailing dot matters: "license." + "load" yields the statement id "license.load".
     */
    static final String NAMESPACE = "license.";

	@Override
	public String load(String key) {
		// MyBatis selectOne returns null when no row matches and throws when more than one row
		// comes back.
		return sqlSession.selectOne(NAMESPACE + "load",key) ;
	}

	@Override
	public List loadAll() {
		return  sqlSession.selectList(NAMESPACE + "loadAll") ;
	}

	@Override
	public Map loadToMap(String key) {
		// The single row is returned as a Map, so it follows the same one-row rule as load.
		return  sqlSession.selectOne(NAMESPACE + "loadToMap",key);
	}

	@Override
	public void deleteAll() {
		 sqlSession.delete(NAMESPACE+ "deleteAll");
		
	}

	@Override
	public void update(Map params) {
		sqlSession.update(NAMESPACE + "update",params) ;
		
	}

	@Override
	public void insert(Map params) {
		
		sqlSession.insert(NAMESPACE + "insert",params);
	}
	

	@Override
	public List loadAllIp(Map params) {
		return sqlSession.selectList(NAMESPACE + "loadAllIp", params);

	}


	@Override
	public List getLicenseByHostAddress(Map params) {
		
		return sqlSession.selectList(NAMESPACE + "getLicenseByHostAddress", params);

	}

}
