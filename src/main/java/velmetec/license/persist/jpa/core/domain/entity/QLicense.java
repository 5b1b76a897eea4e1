/*
 * Querydsl query type for License. It exposes each persistent property as a typed path for
 * building queries. Properties inherited from BaseEntity come from _super, and the two License
 * columns are created here.
 */
package velmetec.license.persist.jpa.core.domain.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import velmetec.spring.persist.jpa.core.domain.entity.QBaseEntity;

public class QLicense extends EntityPathBase<License> {

    private static final long serialVersionUID = 1585747379L;

    /**
     * Default instance whose query alias is "license".
     */
    public static final QLicense license = new QLicense("license");

    /**
     * Built on this path, so the inherited columns resolve against the same alias as the License
     * columns.
     */
    public final QBaseEntity _super = new QBaseEntity(this);

    //inherited
    public final DateTimePath modDttm = _super.modDttm;

    //inherited
    public final StringPath modrId = _super.modrId;

    //inherited
    public final DateTimePath regDttm = _super.regDttm;

    //inherited
    public final StringPath regrId = _super.regrId;

    //inherited
    public final StringPath rmk = _super.rmk;

    //inherited
    public final StringPath sts = _super.sts;

    /**
     * The string passed to createString must match the entity's field name for queries to resolve.
     */
    public final StringPath sysAttrDat = createString("sysAttrDat");

    public final StringPath sysAttrId = createString("sysAttrId");

    //inherited
    public final StringPath tenId = _super.tenId;

    /**
     * Creates a query root under the given alias name.
     */
    public QLicense(String variable) {
        super(License.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies the type and metadata of an existing path, for example to reuse another path's alias.
     */
    public QLicense(Path<? extends License> path) {
        super(path.getType(), path.getMetadata());
    }

    public QLicense(PathMetadata metadata) {
        super(License.class, metadata);
    }

}
