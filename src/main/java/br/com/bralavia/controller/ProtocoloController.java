/*
 * Serves Protocolo records as a stateless EJB: saving and loading go straight to ProtocoloDao,
 * while the search methods pick one of four DAO queries according to which of the optional Orgao
 * and AreaAdministrativa filters are present. A null filter means that dimension is not
 * restricted, and the chosen query receives only the non-null filters. The remaining methods
 * forward user-based listings and a single-record lookup unchanged, and the controller keeps no
 * state between calls.
 */
package br.com.bralavia.controller;

import br.com.guardiao.controler.ControlerGenerico;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Orgao;
import br.com.guardiao.modelo.Sistema;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.dao.ProtocoloDao;
import br.com.bralavia.enumerated.SituacaoProtocolo;
import br.com.bralavia.modelo.Protocolo;
import br.com.bralavia.modelo.TipoDocumento;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.PersistenceException;

/**
 * Stateless, so pooled instances may serve any caller; keep no per-request data in fields.
 */
@Stateless
public class ProtocoloController extends ControlerGenerico<Protocolo, Integer> implements Serializable {

    /**
     * Container-injected and the only collaborator, so all query logic lives behind it.
     */
    @EJB
    private ProtocoloDao dao;

    @Override
    public void salvarouAtualizar(Protocolo t) throws SQLException, PersistenceException, EJBException, Exception {
        // A null id means an unsaved record and goes to salvar; a non-null id is taken as existing
        // and goes to atualizar.
        if (t.getId() == null) {
            dao.salvar(t);
        } else {
            dao.atualizar(t);
        }
    }

    @Override
    public void excluir(Protocolo t) throws SQLException, PersistenceException, EJBException, Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Protocolo carregar(Integer pk) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.carregar(pk);
    }

    @Override
    public Protocolo gerenciar(Integer pk) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.gerenciar(pk);
    }

    public List<Protocolo> listarTodos(String ordem, String campo, String valor) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.listarTodos(ordem, campo, valor);
    }

    public List<Protocolo> listarTodos(String ordem) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.listarTodos(ordem);
    }

    public List<Protocolo> listar(Usuario usuarioSelecionado) {
        return dao.listar(usuarioSelecionado);
    }

    public List<Protocolo> listarData(Date dateIni, Date dataFim, Orgao orgao, AreaAdministrativa aa) {
        // The four branches cover every null/non-null pairing of orgao and aa, so one DAO query
        // always runs: e.g. orgao set and aa null calls listarDataOrgao with the dates and orgao
        // only, dropping the area filter.
        if (orgao != null && aa != null) {
            return dao.listarDataOrgaoArea(dateIni, dataFim, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarDataOrgao(dateIni, dataFim, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarDataArea(dateIni, dataFim, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarData(dateIni, dataFim);
        }
        return null;
    }

    /**
     * Same four-way choice as listarData, keyed on the same two filters; with both null the number
     * is the only criterion passed on.
     */
    public List<Protocolo> listarNumero(String numero, Orgao orgao, AreaAdministrativa aa) {
        if (orgao != null && aa != null) {
            return dao.listarNumeroOrgaoArea(numero, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarNumeroOrgao(numero, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarNumeroArea(numero, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarNumero(numero);
        }
        return null;
    }

    /**
     * Same dispatch on orgao and aa; situacaoProtocolo is forwarded to every branch as given,
     * including null.
     */
    public List<Protocolo> listarSituacao(SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        if (orgao != null && aa != null) {
            return dao.listarSituacaoOrgaoArea(situacaoProtocolo, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarSituacaoOrgao(situacaoProtocolo, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarSituacaoArea(situacaoProtocolo, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarSituacao(situacaoProtocolo);
        }
        return null;
    }

    /**
     * All four variants receive the dates, number and situation; only orgao and aa are dropped
     * when they are null.
     */
    public List<Protocolo> listarDataNumeroSituacao(Date dtIni, Date dtFim, String numero, SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        if (orgao != null && aa != null) {
            return dao.listarDataNumeroSituacaoOrgaoArea(dtIni, dtFim, numero, situacaoProtocolo, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarDataNumeroSituacaoOrgao(dtIni, dtFim, numero, situacaoProtocolo, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarDataNumeroSituacaoArea(dtIni, dtFim, numero, situacaoProtocolo, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarDataNumeroSituacao(dtIni, dtFim, numero, situacaoProtocolo);
        }
        return null;
    }

    /**
     * Same pattern without a situation filter: dates and number always go through, orgao and aa
     * only when non-null.
     */
    public List<Protocolo> listarDataNumero(Date dtIni, Date dtFim, String numero, Orgao orgao, AreaAdministrativa aa) {
        if (orgao != null && aa != null) {
            return dao.listarDataNumeroOrgaoArea(dtIni, dtFim, numero, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarDataNumeroOrgao(dtIni, dtFim, numero, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarDataNumeroArea(dtIni, dtFim, numero, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarDataNumero(dtIni, dtFim, numero);
        }
        return null;
    }

    /**
     * The area-only branch calls listarDataSituacaooArea, spelled as the DAO declares it; renaming
     * only one side stops the code compiling.
     */
    public List<Protocolo> listarDataSituacao(Date dtIni, Date dtFim, SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        if (orgao != null && aa != null) {
            return dao.listarDataSituacaoOrgaoArea(dtIni, dtFim, situacaoProtocolo, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarDataSituacaoOrgao(dtIni, dtFim, situacaoProtocolo, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarDataSituacaooArea(dtIni, dtFim, situacaoProtocolo, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarDataSituacao(dtIni, dtFim, situacaoProtocolo);
        }
        return null;
    }

    /**
     * Number-plus-situation search, dispatched on orgao and aa like the others.
     */
    public List<Protocolo> listarNumeroSituacao(String numero, SituacaoProtocolo situacaoProtocolo, Orgao orgao, AreaAdministrativa aa) {
        if (orgao != null && aa != null) {
            return dao.listarNumeroSituacaoOrgaoArea(numero, situacaoProtocolo, orgao, aa);
        } else if (orgao != null && aa == null) {
            return dao.listarNumeroSituacaoOrgao(numero, situacaoProtocolo, orgao);
        } else if (orgao == null && aa != null) {
            return dao.listarNumeroSituacaoArea(numero, situacaoProtocolo, aa);
        } else if (orgao == null && aa == null) {
            return dao.listarNumeroSituacao(numero, situacaoProtocolo);
        }
        return null;
    }

    /**
     * Unlike the searches above there is no branching: orgao and tipo are passed on as given, null
     * or not.
     */
    public List<Protocolo> listarNumeroTipoOrgao(String numero, TipoDocumento tipo, Orgao orgao) {
        return dao.listarNumeroTipoOrgao(numero, tipo, orgao);
    }

    public List<Protocolo> listarProtocolosConcluidos(Usuario usuario) {
        return dao.listarProtocolosConcluidos(usuario);
    }

    /**
     * Overload that adds numeroConsulta; the one-argument version forwards only the user.
     */
    public List<Protocolo> listarProtocolosConcluidos(Usuario usuario, String numeroConsulta) {
        return dao.listarProtocolosConcluidos(usuario, numeroConsulta);
    }

    /**
     * Goes to listarProtocolosConcluidosExterno rather than to either listarProtocolosConcluidos
     * overload.
     */
    public List<Protocolo> listarProtocolosConcluidosAbertos(Usuario usuario, String numeroConsulta) {
        return dao.listarProtocolosConcluidosExterno(usuario, numeroConsulta);
    }
    
    /**
     * NOT_SUPPORTED makes the container suspend any caller transaction for this call, so the
     * lookup runs outside it and its reads are not part of the caller's unit of work.
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public Protocolo localizar(Orgao orgao, String numero, TipoDocumento td, Integer ano, Sistema sistema){
        return dao.localizar(orgao, numero, td, ano, sistema);
    }
}
