/*
 * Queries EncaminhamentoSpu records, the hand-offs of a Protocolo between users and administrative
 * areas, through the EntityManager inherited from DAO. The pending-hand-off queries filter on the
 * Encaminhado situation: listarAReceber works from the receiving side, and listarEncaminhados and
 * verificaEncaminhamentoPendente from the sending side. getProximaSequencia numbers a new hand-off
 * from the count already stored for its protocolo, and listar returns a protocolo's hand-offs in
 * that sequence order.
 */
package br.com.bralavia.dao;

import br.com.guardiao.dao.DAO;
import br.com.guardiao.dao.SistemaDao;
import br.com.guardiao.enumerated.TipoAreaAdm;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.enumerated.SituacaoEncaminhamento;
import br.com.bralavia.modelo.EncaminhamentoSpu;
import br.com.bralavia.modelo.Protocolo;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.TypedQuery;

@Stateless
public class EncaminhamentoDao extends DAO<EncaminhamentoSpu> implements Serializable {

    /**
     * Construtor.
     */
    public EncaminhamentoDao() {
        super(EncaminhamentoSpu.class);
    }

    /**
     * A hand-off is listed when it goes to the user's area and either names this user or names no
     * one, so an area-wide hand-off is visible to every user in that area. Only Encaminhado
     * hand-offs count. The user's area is read directly, so usuarioSelecionado must not be null.
     */
    public List<EncaminhamentoSpu> listarAReceber(Usuario usuarioSelecionado) {
        return (List<EncaminhamentoSpu>) getEm().
                createQuery("SELECT e FROM EncaminhamentoSpu e WHERE e.areaAdministrativa =:area"
                        + " AND (e.usuarioDestino =:usuario OR e.usuarioDestino IS NULL)"
                        + " AND e.situacao =:sit"
                        + " ORDER BY e.protocolo.id ").
                setParameter("sit", SituacaoEncaminhamento.Encaminhado).
                setParameter("area", usuarioSelecionado.getAreaAdministrativa()).
                setParameter("usuario", usuarioSelecionado).
                getResultList();
    }

    /**
     * The next sequence is the protocolo's existing hand-off count plus one. With 3 stored it
     * returns 4, and with none it returns 1. Any query failure is printed and also yields 1, which
     * can repeat an existing number.
     */
    public Integer getProximaSequencia(Protocolo  p) {
        try {
            return getEm().
                    createQuery("SELECT COUNT(e) FROM EncaminhamentoSpu e WHERE" +
                            " e.protocolo =:p", Long.class).
                    setParameter("p", p).
                    getSingleResult().intValue() + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;

    }

    /**
     * The same user must be both the protocolo's current local and the hand-off's origin. This
     * lists pending hand-offs sent by a user who still holds the protocolo.
     */
    public List<EncaminhamentoSpu> listarEncaminhados(Usuario usuario) {
        return (List<EncaminhamentoSpu>) getEm().
                createQuery("SELECT e FROM EncaminhamentoSpu e WHERE"
                        + " e.protocolo.local =:usuario"
                        + " AND e.usuarioOrigem =:usuario"
                        + " AND e.situacao =:sit"
                        + " ORDER BY e.protocolo.id").
                setParameter("sit", SituacaoEncaminhamento.Encaminhado).
                setParameter("usuario", usuario).
                getResultList();
    }

    /**
     * Every exception is turned into null, including no match and more than one match from
     * getSingleResult. Null therefore means "not exactly one pending hand-off from this user," not
     * a confirmed absence.
     */
    public EncaminhamentoSpu verificaEncaminhamentoPendente(Protocolo p, Usuario usuario) {
        try {
            return (EncaminhamentoSpu) getEm().
                    createQuery("SELECT e FROM EncaminhamentoSpu e WHERE e.protocolo =:p"
                            + " AND e.usuarioOrigem =:u AND e.situacao =:s"
                    ).
                    setParameter("p", p).setParameter("s", SituacaoEncaminhamento.Encaminhado).
                    setParameter("u", usuario).getSingleResult();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true when the orgao of the hand-off's area has at least one area of type Protocolo.
     * The answer depends only on that orgao.
     */
    public boolean temAcessoProtocolo(EncaminhamentoSpu en, SistemaDao sdao) {
        List<AreaAdministrativa> areas = getEm().
                createQuery("SELECT a FROM AreaAdministrativa a WHERE a.orgao =:orgao AND a.tipoAreaAdm =:tipo ").
                setParameter("tipo", TipoAreaAdm.Protocolo).
                setParameter("orgao", en.getAreaAdministrativa().getOrgao()).
                getResultList();

        if (areas.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Exceptions from getSingleResult are not caught here and reach the caller. This differs from
     * getProximaSequencia and verificaEncaminhamentoPendente.
     */
    public EncaminhamentoSpu ultimoEncaminhamento(Protocolo protocolo) {
        TypedQuery<EncaminhamentoSpu> q = getEm().
                createQuery("SELECT MAX(e) FROM EncaminhamentoSpu e WHERE e.protocolo = :prot", EncaminhamentoSpu.class);
        q.setParameter("prot", protocolo);
        return q.getSingleResult();

    }

    /**
     * Ordering by sequencia returns the hand-offs in the order getProximaSequencia numbered them.
     */
    public List<EncaminhamentoSpu> listar(Protocolo protocolo) {
        return (List<EncaminhamentoSpu>) getEm().
                createQuery("SELECT e FROM EncaminhamentoSpu e WHERE e.protocolo =:protocolo ORDER BY e.sequencia ").
                setParameter("protocolo", protocolo).getResultList();

    }
}
