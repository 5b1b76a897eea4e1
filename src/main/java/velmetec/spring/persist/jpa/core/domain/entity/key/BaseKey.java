package velmetec.spring.persist.jpa.core.domain.entity.key;

import java.io.Serializable;

/**
 * Base of the composite primary keys of the entities.
 */
public abstract class BaseKey implements Serializable {

    /**
     * JPA requires composite key classes to be Serializable.
     */
    private static final long serialVersionUID = 1L;

}
