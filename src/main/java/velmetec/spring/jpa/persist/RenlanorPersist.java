package velmetec.spring.jpa.persist;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.ReflectionUtils;

/**
 * Base of the JPA persists: the tenant of the session and the entity-to-column-map conversion.
 */
public abstract class RenlanorPersist {

    /**
     * No default: startup fails when license.tenant is unset.
     */
    @Value("${license.tenant}")
    private String sessionTenant;

    protected String getSessionTenant() {
        return sessionTenant;
    }

    /**
     * The entity's mapped columns, keyed by column name; null for no entity.
     */
    protected Map convertEntityToMap(Object entity) {
        if (entity == null) {
            return null;
        }
        Map map = new HashMap();
        // doWithFields also walks superclasses, so TEN_ID from BaseEntity is included; fields
        // without @Column are skipped.
        ReflectionUtils.doWithFields(entity.getClass(), field -> {
            ReflectionUtils.makeAccessible(field);
            map.put(field.getAnnotation(Column.class).name(), field.get(entity));
        }, field -> field.isAnnotationPresent(Column.class));
        return map;
    }
}
