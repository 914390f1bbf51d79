/*
 * Gives callers stateless-EJB access to EncaminhamentoSpu records, forwarding saving, loading,
 * listing and per-protocol or per-user queries to the injected EncaminhamentoDao. The controller
 * adds no checks or filtering of its own, so results and exceptions are those of the DAO;
 * SistemaDao is held only to be handed to the DAO's access check.
 */
package br.com.bralavia.controller;

import br.com.guardiao.controler.ControlerGenerico;
import br.com.guardiao.dao.SistemaDao;
import br.com.guardiao.modelo.Usuario;
import br.com.bralavia.dao.EncaminhamentoDao;
import br.com.bralavia.modelo.EncaminhamentoSpu;
import br.com.bralavia.modelo.Protocolo;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.PersistenceException;

@Stateless
public class EncaminhamentoController extends ControlerGenerico<EncaminhamentoSpu, Integer> implements Serializable {

    /**
     * Container-injected DAO behind every data call in this bean.
     */
    @EJB
    private EncaminhamentoDao dao;

    /**
     * Not called here; temAcessoProtocolo passes it into the DAO, which makes the access decision.
     */
    @EJB
    private SistemaDao sdao;

    @Override
    public void salvarouAtualizar(EncaminhamentoSpu t) throws SQLException, PersistenceException, EJBException, Exception {
        // A null id marks a record not yet stored, so it is inserted; any set id, e.g. 42, goes to
        // atualizar, so new records must arrive here without an id.
        if (t.getId() == null) {
            dao.salvar(t);
        } else {
            dao.atualizar(t);
        }
    }

    @Override
    public void excluir(EncaminhamentoSpu t) throws SQLException, PersistenceException, EJBException, Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public EncaminhamentoSpu carregar(Integer pk) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.carregar(pk);
    }

    @Override
    public EncaminhamentoSpu gerenciar(Integer pk) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.gerenciar(pk);
    }

    public List<EncaminhamentoSpu> listarTodos(String ordem, String campo, String valor) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.listarTodos(ordem, campo, valor);
    }

    public List<EncaminhamentoSpu> listarTodos(String ordem) throws SQLException, PersistenceException, EJBException, Exception {
        return dao.listarTodos(ordem);
    }

    public List<EncaminhamentoSpu> listarEncaminhamentosReceber(Usuario usuario) {
        return dao.listarAReceber(usuario);
    }

    public List<EncaminhamentoSpu> listarEncaminhamentosTramite(Usuario usuarioSelecionado) {
        return dao.listarEncaminhados(usuarioSelecionado);
    }

    /**
     * Returns the DAO's next sequence value for p; nothing in this method locks or reserves that
     * value.
     */
    public Integer getProximaSequencia(Protocolo p) {
        return dao.getProximaSequencia(p);
    }

    public EncaminhamentoSpu verificaEncaminhamentoPendente(Protocolo p, Usuario usuario) {
        return dao.verificaEncaminhamentoPendente(p, usuario);
    }

    public boolean temAcessoProtocolo(EncaminhamentoSpu en) {
        return dao.temAcessoProtocolo(en, sdao);
    }

    public EncaminhamentoSpu ultimoEncaminhamento(Protocolo p) {
        return dao.ultimoEncaminhamento(p);
    }

    public List<EncaminhamentoSpu> listar(Protocolo protocolo) {
        return dao.listar(protocolo);
    }
}
