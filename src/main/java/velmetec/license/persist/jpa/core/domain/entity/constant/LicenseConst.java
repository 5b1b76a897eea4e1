/*
 * Names the table and columns of the attribute store, the map keys the persistence methods read,
 * and the id prefix that marks license rows.
 */
package velmetec.license.persist.jpa.core.domain.entity.constant;

public class LicenseConst {

    public static final String LICENSE_TABLE = "SYS_ATTR";
    public static final String SYS_ATTR_ID_COLUMN = "SYS_ATTR_ID";
    public static final String SYS_ATTR_DAT_COLUMN = "SYS_ATTR_DAT";
    public static final String SYS_ATTR_ID = "sysAttrId";
    public static final String SYS_ATTR_DAT = "sysAttrDat";
    public static final String HOST_ADDRESSES = "hostAddresses";
    public static final String LICENSE = "license";
    /**
     * Rows whose attribute id starts with this prefix are the ones listed and deleted as licenses.
     */
    public static final String LICENSE_ATTR_PREFIX = "lc-";
}
