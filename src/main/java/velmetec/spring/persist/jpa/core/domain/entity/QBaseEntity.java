/*
 * Querydsl path type for BaseEntity. Each public field is a typed path to one property, used to
 * build type-checked predicates and orderings.
 */
package velmetec.spring.persist.jpa.core.domain.entity;

import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.util.Date;

public class QBaseEntity extends EntityPathBase<BaseEntity> {

    private static final long serialVersionUID = 1L;

    public final DateTimePath<Date> modDttm = createDateTime("modDttm", Date.class);

    public final StringPath modrId = createString("modrId");

    public final DateTimePath<Date> regDttm = createDateTime("regDttm", Date.class);

    public final StringPath regrId = createString("regrId");

    public final StringPath rmk = createString("rmk");

    public final StringPath sts = createString("sts");

    public final StringPath tenId = createString("tenId");

    /**
     * Reuses the type and metadata of a subclass path, so a query on a derived entity can reach
     * these inherited properties.
     */
    public QBaseEntity(BeanPath<? extends BaseEntity> entity) {
        super(entity.getType(), entity.getMetadata());
    }

}
