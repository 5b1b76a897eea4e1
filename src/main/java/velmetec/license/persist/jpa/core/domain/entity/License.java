/*
 * JPA entity for one row of the SYS_ATTR table: an attribute id and its data string. The tenant id
 * comes from BaseEntity, and together they form the License_PK composite key.
 */
package velmetec.license.persist.jpa.core.domain.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import velmetec.license.persist.jpa.core.domain.entity.constant.LicenseConst;
import velmetec.license.persist.jpa.core.domain.entity.key.License_PK;
import velmetec.spring.persist.jpa.core.domain.entity.BaseEntity;

@Entity
@IdClass(License_PK.class)
@Table(name = LicenseConst.LICENSE_TABLE)
public class License extends BaseEntity {

    private static final long serialVersionUID = -3832708854483699716L;

    @Id
    @Column(name = LicenseConst.SYS_ATTR_ID_COLUMN)
    private String sysAttrId;

    @Column(name = LicenseConst.SYS_ATTR_DAT_COLUMN)
    private String sysAttrDat;

    public String getSysAttrId() {
        return sysAttrId;
    }

    public String getSysAttrDat() {
        return sysAttrDat;
    }

    /**
     * No-argument constructor that JPA uses to create instances when it loads rows.
     */
    protected License() {
    }

    public License(String sysAttrId, String sysAttrDat) {
        this.sysAttrId = sysAttrId;
        this.sysAttrDat = sysAttrDat;
    }

    /**
     * Changes only the data. The key fields stay as they are, so the row keeps its identity.
     */
    public void update(String sysAttrDat) {
        this.sysAttrDat = sysAttrDat;
    }

    @Override
    public License_PK getId() {
        // A new key object is built on each call from the current tenant and attribute id.
        return new License_PK(getTenId(), sysAttrId);
    }
}
