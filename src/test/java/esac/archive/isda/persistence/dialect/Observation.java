package esac.archive.isda.persistence.dialect;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * An observation with a position, a region and the fields of view of its instruments, in the
 * pgSphere columns that the HQL functions and PgSphereInterceptor name.
 */
@Entity
public class Observation {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    @Column(columnDefinition = "spoint")
    private String pos;

    @Column(columnDefinition = "scircle")
    private String region;

    @Column(name = PgsphereFunctionKeywords.IBIS_FC_FOV, columnDefinition = "sbox")
    private String ibisFcFov;

    @Column(name = PgsphereFunctionKeywords.IBIS_PC_FOV, columnDefinition = "sbox")
    private String ibisPcFov;

    @Column(name = PgsphereFunctionKeywords.JEMX_FC_FOV, columnDefinition = "sbox")
    private String jemxFcFov;

    @Column(name = PgsphereFunctionKeywords.JEMX_PC_FOV, columnDefinition = "sbox")
    private String jemxPcFov;

    @Column(name = PgsphereFunctionKeywords.SPI_FC_FOV, columnDefinition = "sbox")
    private String spiFcFov;

    @Column(name = PgsphereFunctionKeywords.SPI_PC_FOV, columnDefinition = "sbox")
    private String spiPcFov;

    @Column(name = PgsphereFunctionKeywords.OMC_FOV, columnDefinition = "sbox")
    private String omcFov;

    protected Observation() {
    }

    /** Every instrument of this observation gets the same field of view. */
    public Observation(String name, String pos, String region, String fov) {
        this.name = name;
        this.pos = pos;
        this.region = region;
        ibisFcFov = ibisPcFov = jemxFcFov = jemxPcFov = spiFcFov = spiPcFov = omcFov = fov;
    }
}
