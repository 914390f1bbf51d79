/*
 * Exercises EncaminhamentoController in the embedded container: CRUD and listing, the to-receive
 * and in-transit lists, the next sequence number, the pending forwarding, access by area, and a
 * protocol's history. Rows persist across tests, so tests use fresh protocols and users, or check
 * membership instead of counting.
 */
package br.com.bralavia;

import br.com.bralavia.controller.EncaminhamentoController;
import br.com.bralavia.controller.ProtocoloController;
import br.com.bralavia.enumerated.SituacaoEncaminhamento;
import br.com.bralavia.enumerated.SituacaoProtocolo;
import br.com.bralavia.modelo.EncaminhamentoSpu;
import br.com.bralavia.modelo.Protocolo;
import br.com.bralavia.teste.Container;
import br.com.guardiao.enumerated.TipoAreaAdm;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Orgao;
import br.com.guardiao.modelo.Usuario;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EncaminhamentoTest extends Container {

    private static EncaminhamentoController c;
    private static AreaAdministrativa area;
    private static AreaAdministrativa semProtocolo;
    private static Usuario u1;
    private static Usuario u2;

    /**
     * One orgao gets a Protocolo-type area plus the plain area, and a second orgao gets only a
     * plain area, semProtocolo. acessoAProtocolos depends on that difference.
     */
    @BeforeClass
    public static void dados() throws Exception {
        c = bean(EncaminhamentoController.class);
        Orgao orgao = salvar(new Orgao());
        // The result is not kept; the row only has to exist so that area's orgao has a
        // Protocolo-type area.
        area(orgao, TipoAreaAdm.Protocolo);
        area = area(orgao, null);
        semProtocolo = area(salvar(new Orgao()), null);
        u1 = usuario("ENC-1", area);
        u2 = usuario("ENC-2", area);
    }

    /**
     * The given user is both registrant and holder. Only situacao Aberto is set besides them.
     */
    private static Protocolo protocolo(Usuario local) throws Exception {
        Protocolo p = new Protocolo();
        p.setSituacao(SituacaoProtocolo.Aberto);
        p.setUsuario(local);
        p.setLocal(local);
        bean(ProtocoloController.class).salvarouAtualizar(p);
        return p;
    }

    /**
     * Always saved as Encaminhado through the controller, so the returned forwarding already has
     * its id.
     */
    private static EncaminhamentoSpu novo(Protocolo p, Integer sequencia, AreaAdministrativa aa, Usuario origem, Usuario destino) throws Exception {
        EncaminhamentoSpu e = new EncaminhamentoSpu();
        e.setProtocolo(p);
        e.setSequencia(sequencia);
        e.setSituacao(SituacaoEncaminhamento.Encaminhado);
        e.setAreaAdministrativa(aa);
        e.setUsuarioOrigem(origem);
        e.setUsuarioDestino(destino);
        c.salvarouAtualizar(e);
        return e;
    }

    /**
     * Keeps the list order, so comparing against Arrays.asList checks order as well as content.
     */
    private static List<Integer> ids(List<EncaminhamentoSpu> es) {
        return es.stream().map(EncaminhamentoSpu::getId).collect(Collectors.toList());
    }

    @Test
    public void salvaAtualizaCarregaELista() throws Exception {
        EncaminhamentoSpu e = novo(protocolo(u1), 1, area, u1, null);
        assertNotNull(e.getId());
        e.setSequencia(7);
        c.salvarouAtualizar(e);

        assertEquals(Integer.valueOf(7), c.carregar(e.getId()).getSequencia());
        assertEquals(Integer.valueOf(7), c.gerenciar(e.getId()).getSequencia());
        assertTrue(ids(c.listarTodos("id")).contains(e.getId()));
        // The field filter compares sequencia as text. "7" finds the updated row and "1", its old
        // value, does not, which shows the update was stored.
        assertTrue(ids(c.listarTodos("id", "sequencia", "7")).contains(e.getId()));
        assertFalse(ids(c.listarTodos("id", "sequencia", "1")).contains(e.getId()));
    }

    @Test
    public void aReceberEEmTramite() throws Exception {
        // destino sits in semProtocolo, where the forwardings it should receive are sent.
        Usuario destino = usuario("ENC-REC", semProtocolo);
        Usuario origem = usuario("ENC-ORIG", area);
        Protocolo antes = protocolo(origem);
        Protocolo depois = protocolo(origem);
        Protocolo deOutro = protocolo(u1);
        EncaminhamentoSpu aEle = novo(depois, 1, semProtocolo, origem, destino);
        // aArea is saved after aEle but its protocol antes was created before depois. The expected
        // order aArea, aEle therefore follows the protocol, not the forwarding id.
        EncaminhamentoSpu aArea = novo(antes, 1, semProtocolo, origem, null);
        // Differs from aEle only in its protocol's holder (u1) and its destination user, and is
        // expected in neither list.
        novo(deOutro, 1, semProtocolo, origem, usuario("ENC-OUTRO", semProtocolo));
        // Goes to destino but in area, not destino's area, and comes from u1. It is expected in
        // neither list.
        novo(protocolo(origem), 1, area, u1, destino);

        // Both the forwarding addressed to destino and the one addressed to its whole area (null
        // destination) count as to be received.
        assertEquals(Arrays.asList(aArea.getId(), aEle.getId()), ids(c.listarEncaminhamentosReceber(destino)));
        assertEquals(Arrays.asList(aArea.getId(), aEle.getId()), ids(c.listarEncaminhamentosTramite(origem)));
    }

    @Test
    public void sequenciaEPendencia() throws Exception {
        Protocolo p = protocolo(u1);
        assertEquals(Integer.valueOf(1), c.getProximaSequencia(p));
        // With no forwardings at all, no pending one is found and null comes back.
        assertNull(c.verificaEncaminhamentoPendente(p, u1));

        novo(p, 1, area, u1, u2);
        EncaminhamentoSpu pendente = novo(p, 2, area, u2, u1);
        assertEquals(Integer.valueOf(3), c.getProximaSequencia(p));
        // For u2 the expected row is sequence 2, sent by u2 to u1, not sequence 1, which was sent
        // to u2.
        assertEquals(pendente.getId(), c.verificaEncaminhamentoPendente(p, u2).getId());
    }

    @Test
    public void acessoAProtocolos() throws Exception {
        Protocolo p = protocolo(u1);
        assertTrue(c.temAcessoProtocolo(novo(p, 1, area, u1, null)));
        // semProtocolo's orgao has no Protocolo-type area, so access is expected to be refused.
        assertFalse(c.temAcessoProtocolo(novo(p, 2, semProtocolo, u1, null)));
    }

    @Test
    public void historico() throws Exception {
        Protocolo p = protocolo(u1);
        // Sequence 2 is saved before sequence 1, so the expected order of listar follows
        // sequencia, not id.
        EncaminhamentoSpu segundo = novo(p, 2, area, u2, u1);
        EncaminhamentoSpu primeiro = novo(p, 1, area, u1, u2);
        // A forwarding of another protocol, which must not appear in p's history.
        novo(protocolo(u1), 1, area, u1, u2);

        assertEquals(Arrays.asList(primeiro.getId(), segundo.getId()), ids(c.listar(p)));
        // ultimoEncaminhamento is expected to return primeiro. It was saved last although its
        // sequencia is lowest, so it is the latest by insertion rather than by sequencia.
        assertEquals(primeiro.getId(), c.ultimoEncaminhamento(p).getId());
    }
}
