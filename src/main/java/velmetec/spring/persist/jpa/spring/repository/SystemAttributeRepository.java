/*
 * Spring Data derives each query from its method name: an exact lookup by tenant and attribute id,
 * one by id prefix, and one by a list of ids, each within one tenant.
 */
package velmetec.spring.persist.jpa.spring.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

import velmetec.license.persist.jpa.core.domain.entity.License;
import velmetec.license.persist.jpa.core.domain.entity.key.License_PK;

public interface SystemAttributeRepository extends JpaRepository<License, License_PK> {

    License findByTenIdAndSysAttrId(String tenId, String sysAttrId);

    List<License> findByTenIdAndSysAttrIdStartsWith(String tenId, String sysAttrIdPrefix);

    List<License> findByTenIdAndSysAttrIdIn(String tenId, List<String> sysAttrIds);
}
