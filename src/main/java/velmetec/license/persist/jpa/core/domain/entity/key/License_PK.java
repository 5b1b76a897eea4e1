/*
 * Composite key of tenant id and attribute id, used as License's @IdClass. JPA pairs these fields
 * by name with the entity's id properties.
 */
package velmetec.license.persist.jpa.core.domain.entity.key;

import velmetec.spring.persist.jpa.core.domain.entity.key.BaseKey;

public class License_PK extends BaseKey {

    private static final long serialVersionUID = 6293798554945916358L;


    private String tenId;
    private String sysAttrId;

    /**
     * No-argument constructor used by JPA when it builds keys.
     */
    protected License_PK() {
    }

    public License_PK(String tenId, String sysAttrId) {
        this.tenId = tenId;
        this.sysAttrId = sysAttrId;
    }

    public String getTenId() {
        return tenId;
    }

    public String getSysAttrId() {
        return sysAttrId;
    }
}
