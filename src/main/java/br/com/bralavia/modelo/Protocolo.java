/*
 * JPA entity for a registered document: its number, timestamp and year, its situation stored by
 * name, and many-to-one links to its type, orgao, sistema, registering user and current holder. It
 * holds no logic. In the tests, ProtocoloController searches it by date range, number pattern,
 * situation, orgao and area, and finds a single row by orgao, number, type, year and sistema.
 */
package br.com.bralavia.modelo;

import br.com.guardiao.modelo.Orgao;
import br.com.guardiao.modelo.Sistema;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.enumerated.SituacaoProtocolo;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A registered document: usuario is who registered it, local who holds it now.
 */
@Entity
public class Protocolo {

    /**
     * The database fills this on insert (identity), so it is null until persisted. The tests read
     * it right after salvarouAtualizar.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * ProtocoloTest searches this both as a LIKE pattern, where PESQ-% matches PESQ-1, and
     * exactly, where EXATO-% finds nothing.
     */
    private String numeroDocumento;

    /**
     * Holds date and time together. The tests expect a range search to include both ends, a row at
     * exactly INI or FIM, and to leave out FIM plus one day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date data;

    /**
     * Set apart from data and never derived from it here. localizar matches on it: 2001 finds the
     * row and 2002 does not, although data is the same.
     */
    private Integer ano;

    /**
     * Stored by constant name, so renaming Aberto, Concluido or Externo stops them matching saved
     * rows.
     */
    @Enumerated(EnumType.STRING)
    private SituacaoProtocolo situacao;

    @ManyToOne
    private TipoDocumento tipo;

    @ManyToOne
    private Orgao orgao;

    @ManyToOne
    private Sistema sistema;

    @ManyToOne
    private Usuario usuario;

    /**
     * May differ from usuario. The tests expect the user's lists of open and concluded protocols
     * to follow local, while the area filter follows usuario's area.
     */
    @ManyToOne
    private Usuario local;

    public Integer getId() {
        return id;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public SituacaoProtocolo getSituacao() {
        return situacao;
    }

    public void setSituacao(SituacaoProtocolo situacao) {
        this.situacao = situacao;
    }

    public TipoDocumento getTipo() {
        return tipo;
    }

    public void setTipo(TipoDocumento tipo) {
        this.tipo = tipo;
    }

    public Orgao getOrgao() {
        return orgao;
    }

    public void setOrgao(Orgao orgao) {
        this.orgao = orgao;
    }

    public Sistema getSistema() {
        return sistema;
    }

    public void setSistema(Sistema sistema) {
        this.sistema = sistema;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getLocal() {
        return local;
    }

    public void setLocal(Usuario local) {
        this.local = local;
    }
}
