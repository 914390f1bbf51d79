/*
 * JPA entity for one forwarding of a Protocolo. The forwardings of one protocol are told apart and
 * ordered by sequencia, and each one points at the area it goes to and at the users it goes from
 * and to. It holds no logic of its own. In the tests, EncaminhamentoController saves it and runs
 * the queries over it: the next sequence number, the pending forwarding and the per-user lists.
 */
package br.com.bralavia.modelo;

import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.enumerated.SituacaoEncaminhamento;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * A protocol forwarded by usuarioOrigem to an area, and within it to usuarioDestino, or to the
 * whole area when usuarioDestino is null.
 */
@Entity
public class EncaminhamentoSpu {

    /**
     * The database fills this on insert (identity), so it stays null until the entity is
     * persisted. There is no setter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Protocolo protocolo;

    /**
     * Position of this forwarding among its protocol's forwardings. EncaminhamentoTest expects
     * getProximaSequencia to give 1 when there are none and 3 after sequences 1 and 2.
     */
    private Integer sequencia;

    /**
     * Stored as the constant's name, so a renamed constant no longer matches rows already saved.
     */
    @Enumerated(EnumType.STRING)
    private SituacaoEncaminhamento situacao;

    /**
     * EncaminhamentoTest expects temAcessoProtocolo to be true when this area's orgao also has an
     * area of type Protocolo, and false when it has none.
     */
    @ManyToOne
    private AreaAdministrativa areaAdministrativa;

    @ManyToOne
    private Usuario usuarioOrigem;

    @ManyToOne
    private Usuario usuarioDestino;

    public Integer getId() {
        return id;
    }

    public Protocolo getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(Protocolo protocolo) {
        this.protocolo = protocolo;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public SituacaoEncaminhamento getSituacao() {
        return situacao;
    }

    public void setSituacao(SituacaoEncaminhamento situacao) {
        this.situacao = situacao;
    }

    public AreaAdministrativa getAreaAdministrativa() {
        return areaAdministrativa;
    }

    public void setAreaAdministrativa(AreaAdministrativa areaAdministrativa) {
        this.areaAdministrativa = areaAdministrativa;
    }

    public Usuario getUsuarioOrigem() {
        return usuarioOrigem;
    }

    public void setUsuarioOrigem(Usuario usuarioOrigem) {
        this.usuarioOrigem = usuarioOrigem;
    }

    public Usuario getUsuarioDestino() {
        return usuarioDestino;
    }

    public void setUsuarioDestino(Usuario usuarioDestino) {
        this.usuarioDestino = usuarioDestino;
    }
}
