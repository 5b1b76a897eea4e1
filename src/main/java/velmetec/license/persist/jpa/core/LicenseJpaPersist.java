/*
 * Stores license records as rows of a system attribute table whose key is the tenant plus an
 * attribute id. Each query and write is limited to the tenant returned by getSessionTenant(). Rows
 * for the session tenant whose id starts with the "lc-" prefix count as license rows for listing
 * and bulk delete. Reads and writes go through SystemAttributeRepository, and the class-level
 * @Transactional makes each public method run in a transaction.
 */
package velmetec.license.persist.jpa.core;

import com.querydsl.jpa.impl.JPAQueryFactory;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Repository;

import renlanor.license.persist.LicensePersist;

import velmetec.config.LicenseJpaConfiguration;
import velmetec.license.persist.jpa.core.domain.entity.License;
import velmetec.license.persist.jpa.core.domain.entity.constant.LicenseConst;
import velmetec.license.persist.jpa.core.domain.entity.key.License_PK;
import velmetec.spring.jpa.persist.RenlanorPersist;
import velmetec.spring.persist.jpa.spring.repository.SystemAttributeRepository;

@Repository(LicenseJpaConfiguration.JPA_PERSIST_NAME)
@Transactional
@DependsOn({LicenseJpaConfiguration.ENTITY_MANAGER_FACTORY_NAME, LicenseJpaConfiguration.JPA_QUERY_FACTORY_NAME})
public class LicenseJpaPersist extends RenlanorPersist implements LicensePersist {

    @Autowired
    @Qualifier(LicenseJpaConfiguration.JPA_QUERY_FACTORY_NAME)
    JPAQueryFactory queryFactory;

    @Autowired
    @Qualifier(LicenseJpaConfiguration.ENTITY_MANAGER_NAME)
    private EntityManager em;

    @Autowired
    private SystemAttributeRepository systemAttributeRepository;

    @Override
    public String load(String sysAttrId) {
        // Returns only the stored data string, or null when the tenant has no row with this id.
        License entity = systemAttributeRepository.findByTenIdAndSysAttrId(getSessionTenant(), sysAttrId);
        return entity == null ? null : entity.getSysAttrDat();
    }

    @Override
    public Map loadToMap(String sysAttrId) {
        License entity = systemAttributeRepository.findByTenIdAndSysAttrId(
                getSessionTenant(), sysAttrId);
        return convertEntityToMap(entity);
    }

    @Override
    public List loadAll() {
        List<License> sysAttrs = systemAttributeRepository
                .findByTenIdAndSysAttrIdStartsWith(getSessionTenant(), LicenseConst.LICENSE_ATTR_PREFIX);
        // Returns the data of every license row for the tenant. The list is empty when there are
        // none.
        return sysAttrs.stream().map(sysAttr -> sysAttr.getSysAttrDat()).collect(Collectors.toList());
    }

    @Override
    public List loadAllIp(Map params) {
        List<License> sysAttrs = systemAttributeRepository
                .findByTenIdAndSysAttrIdStartsWith(getSessionTenant(), LicenseConst.LICENSE_ATTR_PREFIX);
        return sysAttrs.stream().map(sysAttr -> sysAttr.getSysAttrId()).collect(Collectors.toList());
    }

    @Override
    public void insert(Map map) {
        // The id and data are read from the map under the keys "sysAttrId" and "sysAttrDat".
        License license = new License(
                (String)map.get(LicenseConst.SYS_ATTR_ID),
                (String)map.get(LicenseConst.SYS_ATTR_DAT)
        );
        // The tenant is always taken from the session, never from the map, so one caller can only
        // insert rows for its own tenant.
        license.setTenId(getSessionTenant());
        systemAttributeRepository.save(license);
    }

    @Override
    public void update(Map map) {
        License_PK pk = new License_PK(
                getSessionTenant(),
                (String)map.get(LicenseConst.SYS_ATTR_ID)
        );

        // Finds the row by the composite key of session tenant and attribute id. A missing row
        // throws EntityNotFoundException.
        License systemAttr = systemAttributeRepository.findById(pk)
                .orElseThrow(() -> new EntityNotFoundException());
        // Only the data changes. The entity is managed inside this transaction, so the change is
        // written when the transaction commits, with no explicit save.
        systemAttr.update((String)map.get(LicenseConst.SYS_ATTR_DAT));
    }

    @Override
    public void deleteAll() {
        // Deletes only the prefixed license rows of the session tenant. Other attributes and other
        // tenants are left alone.
        systemAttributeRepository.deleteAll(systemAttributeRepository
                .findByTenIdAndSysAttrIdStartsWith(getSessionTenant(), LicenseConst.LICENSE_ATTR_PREFIX));
    }

    @Override
    public List getLicenseByHostAddress(Map params) {
        // The map must hold a List of Strings under "hostAddresses". Ids are matched exactly, not
        // by prefix.
        List<License> sysAttrs = systemAttributeRepository
                .findByTenIdAndSysAttrIdIn(
                        getSessionTenant(),
                        (List<String>)params.get(LicenseConst.HOST_ADDRESSES)
                        );
        return sysAttrs.stream().map(sysAttr -> sysAttr.getSysAttrDat()).collect(Collectors.toList());
    }
}
