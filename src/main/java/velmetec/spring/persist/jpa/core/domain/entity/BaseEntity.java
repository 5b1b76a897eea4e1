package velmetec.spring.persist.jpa.core.domain.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import velmetec.spring.persist.jpa.core.domain.entity.key.BaseKey;

/**
 * Base of the tenant-scoped entities: every row is keyed by its tenant first.
 */
@MappedSuperclass
public abstract class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every subclass carries this TEN_ID column, and convertEntityToMap keys it by that name.
     */
    @Id
    @Column(name = "TEN_ID")
    private String tenId;

    public String getTenId() {
        return tenId;
    }

    public void setTenId(String tenId) {
        this.tenId = tenId;
    }

    public abstract BaseKey getId();
}
